// Stand-in for a part of the skin SDK that is not in the tree: one NV21 camera frame handed to the SDK.
package com.renvivel.perfectlib;

public final class CameraFrame {
    public final byte[] data;
    public final int width;
    public final int height;
    public final boolean needToResetTracking;
    public CameraFrame(byte[] data, int width, int height, boolean needToResetTracking) {
        this.data = data;
        this.width = width;
        this.height = height;
        this.needToResetTracking = needToResetTracking;
    }
}
