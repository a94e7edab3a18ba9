// Stand-in for the skin SDK's image rotation (the SDK is not served): the four quarter turns that
// app.talvonex.ModeSwitchMap maps by position and app.tasks3.DispatchRunnable compares.
package com.cyberlink.clgpuimage;

public enum s_2 {
    NORMAL,
    ROTATION_90,
    ROTATION_180,
    ROTATION_270
}
