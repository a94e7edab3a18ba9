// Stand-in for a part of the skin SDK that is not in the tree: the SDK's camera view (SkinCare is created without one).
package com.renvivel.perfectlib;

public final class CameraView {
    private CameraView() {}
}
