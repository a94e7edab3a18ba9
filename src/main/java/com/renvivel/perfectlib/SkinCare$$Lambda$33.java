/*
 * Consumer bound to one GetAnalyzedImageMasksCallback. Each value it receives is treated as an
 * error and sent with that callback to the static SkinCare.notifyAnalyzedImageMasksFailure.
 */
package com.renvivel.perfectlib;

import io.reactivex.functions.Consumer;

final /* synthetic */ class SkinCare$$Lambda$33 implements Consumer {
    private final SkinCare.GetAnalyzedImageMasksCallback arg$1;

    private SkinCare$$Lambda$33(SkinCare.GetAnalyzedImageMasksCallback getAnalyzedImageMasksCallback) {
        this.arg$1 = getAnalyzedImageMasksCallback;
    }

    public static Consumer lambdaFactory$(SkinCare.GetAnalyzedImageMasksCallback getAnalyzedImageMasksCallback) {
        return new SkinCare$$Lambda$33(getAnalyzedImageMasksCallback);
    }

    @Override // com.renvivel.thirdparty.io.reactivex.functions.Consumer
    public void accept(Object obj) {
        // A value that is not a Throwable throws ClassCastException here instead of reaching the
        // callback.
        SkinCare.notifyAnalyzedImageMasksFailure(this.arg$1, (Throwable) obj);
    }
}
