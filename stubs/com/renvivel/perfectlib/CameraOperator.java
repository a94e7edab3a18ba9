// Stand-in for a part of the skin SDK that is not in the tree: what a camera hands to an SDK feature.
package com.renvivel.perfectlib;

public interface CameraOperator {
    void onCameraOpened(boolean useFrontCamera, int cameraOrientation, int deviceRotation, int previewRotation);

    void sendCameraBuffer(CameraFrame frame);
}
