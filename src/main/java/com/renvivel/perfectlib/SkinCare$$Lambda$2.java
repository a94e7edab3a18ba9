/*
 * Function capturing a CameraView and a boolean flag. Each input it is applied to is treated as a
 * FeatureInfo and passed with both captured values to SkinCare.applyFeatureToCamera, whose result
 * becomes the output.
 */
package com.renvivel.perfectlib;

import io.reactivex.functions.Function;

final /* synthetic */ class SkinCare$$Lambda$2 implements Function {
    private final CameraView arg$1;
    private final boolean arg$2;

    private SkinCare$$Lambda$2(CameraView cameraView, boolean z) {
        this.arg$1 = cameraView;
        this.arg$2 = z;
    }

    public static Function lambdaFactory$(CameraView cameraView, boolean z) {
        return new SkinCare$$Lambda$2(cameraView, z);
    }

    @Override // com.renvivel.thirdparty.io.reactivex.functions.Function
    public Object apply(Object obj) {
        // The flag is fixed when the factory runs, so every input handled by this Function uses
        // the same value. An input that is not a FeatureInfo throws ClassCastException.
        return SkinCare.applyFeatureToCamera(this.arg$1, this.arg$2, (FeatureInfo) obj);
    }
}
