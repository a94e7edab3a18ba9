// Stand-in for the camera renderer library the skin SDK uses: a frame buffer for the renderer.
package com.cyberlink.clgpuimage;

public final class p_2 {
    public final ListenerMap frame;
    public p_2(ListenerMap frame) { this.frame = frame; }
}
