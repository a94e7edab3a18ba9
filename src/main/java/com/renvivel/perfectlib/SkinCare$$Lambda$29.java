/*
 * Consumer bound to one GetAnalyzedImageCallback. It casts each received value to an Android
 * Bitmap and hands it, with the callback, to the static SkinCare.notifyAnalyzedImage.
 */
package com.renvivel.perfectlib;

import android.graphics.Bitmap;

import io.reactivex.functions.Consumer;

final /* synthetic */ class SkinCare$$Lambda$29 implements Consumer {
    private final SkinCare.GetAnalyzedImageCallback arg$1;

    private SkinCare$$Lambda$29(SkinCare.GetAnalyzedImageCallback getAnalyzedImageCallback) {
        this.arg$1 = getAnalyzedImageCallback;
    }

    public static Consumer lambdaFactory$(SkinCare.GetAnalyzedImageCallback getAnalyzedImageCallback) {
        return new SkinCare$$Lambda$29(getAnalyzedImageCallback);
    }

    @Override // com.renvivel.thirdparty.io.reactivex.functions.Consumer
    public void accept(Object obj) {
        // The Bitmap is passed on by reference. A value of another type throws ClassCastException
        // before notifyAnalyzedImage runs.
        SkinCare.notifyAnalyzedImage(this.arg$1, (Bitmap) obj);
    }
}
