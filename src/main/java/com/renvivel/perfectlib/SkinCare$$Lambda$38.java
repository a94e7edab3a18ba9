/*
 * Consumer bound to one GetSkinTypeAnalyzedImageCallback. It casts each received value to an
 * Android Bitmap and hands it, together with the callback, to the static
 * SkinCare.notifySkinTypeAnalyzedImage.
 */
package com.renvivel.perfectlib;

import android.graphics.Bitmap;

import io.reactivex.functions.Consumer;

final /* synthetic */ class SkinCare$$Lambda$38 implements Consumer {
    private final SkinCare.GetSkinTypeAnalyzedImageCallback arg$1;

    private SkinCare$$Lambda$38(SkinCare.GetSkinTypeAnalyzedImageCallback getSkinTypeAnalyzedImageCallback) {
        this.arg$1 = getSkinTypeAnalyzedImageCallback;
    }

    public static Consumer lambdaFactory$(SkinCare.GetSkinTypeAnalyzedImageCallback getSkinTypeAnalyzedImageCallback) {
        return new SkinCare$$Lambda$38(getSkinTypeAnalyzedImageCallback);
    }

    @Override // com.renvivel.thirdparty.io.reactivex.functions.Consumer
    public void accept(Object obj) {
        // Only a Bitmap passes the cast. Any other type throws ClassCastException, so
        // notifySkinTypeAnalyzedImage is not called for it.
        SkinCare.notifySkinTypeAnalyzedImage(this.arg$1, (Bitmap) obj);
    }
}
