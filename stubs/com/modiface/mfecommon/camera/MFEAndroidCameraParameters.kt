// Stand-in for the make-up engine's camera parameters: the camera side and focus mode the app asks for.
package com.modiface.mfecommon.camera

class MFEAndroidCameraParameters {
    var isContinuousAutoFocusOn = false
    var isFrontCamera = false
}
