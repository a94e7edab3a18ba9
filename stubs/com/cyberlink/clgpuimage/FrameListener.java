// Stand-in for the camera renderer library the skin SDK uses: told when a frame is done.
package com.cyberlink.clgpuimage;

public interface FrameListener {
    void onFrameDone();
}
