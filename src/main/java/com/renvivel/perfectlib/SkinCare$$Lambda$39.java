/*
 * Consumer bound to one GetSkinTypeAnalyzedImageCallback. Each value it receives is treated as an
 * error and passed with that callback to the static SkinCare.notifySkinTypeAnalyzedImageFailure.
 */
package com.renvivel.perfectlib;

import io.reactivex.functions.Consumer;

final /* synthetic */ class SkinCare$$Lambda$39 implements Consumer {
    private final SkinCare.GetSkinTypeAnalyzedImageCallback arg$1;

    private SkinCare$$Lambda$39(SkinCare.GetSkinTypeAnalyzedImageCallback getSkinTypeAnalyzedImageCallback) {
        this.arg$1 = getSkinTypeAnalyzedImageCallback;
    }

    public static Consumer lambdaFactory$(SkinCare.GetSkinTypeAnalyzedImageCallback getSkinTypeAnalyzedImageCallback) {
        return new SkinCare$$Lambda$39(getSkinTypeAnalyzedImageCallback);
    }

    @Override // com.renvivel.thirdparty.io.reactivex.functions.Consumer
    public void accept(Object obj) {
        // A value that is not a Throwable fails with ClassCastException here, before the failure
        // callback is reached.
        SkinCare.notifySkinTypeAnalyzedImageFailure(this.arg$1, (Throwable) obj);
    }
}
