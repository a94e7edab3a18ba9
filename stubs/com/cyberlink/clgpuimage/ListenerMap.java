// Stand-in for the camera renderer library the skin SDK uses: a frame's bytes and size.
package com.cyberlink.clgpuimage;

public final class ListenerMap {
    public byte[] data;
    public int width;
    public int height;
}
