// Stand-in for the camera renderer library the skin SDK uses (a renderer, not rebuilt): its developer-mode switch.
package com.cyberlink.clgpuimage;

public final class GPUImageConfig {
    private GPUImageConfig() {}
    public static volatile boolean isDeveloperMode;
}
