// Stand-in for a part of the skin SDK that is not in the tree: keeps the camera's facing and rotations for frame processing.
package com.renvivel.perfectlib.core;

public final class LivePreviewHelper {
    private volatile boolean frontCamera = true;
    private volatile int deviceRotation;
    private volatile boolean resumed;

    public boolean isFrontCamera() { return frontCamera; }
    public int getDeviceRotation() { return deviceRotation; }

    public void onCameraOpened(boolean useFrontCamera, int cameraOrientation, int deviceRotation, int previewRotation) {
        this.frontCamera = useFrontCamera;
        this.deviceRotation = deviceRotation;
    }

    public void applyOnPreview() {}
    public void onResume() { resumed = true; }
    public void onPause() { resumed = false; }
}
