/*
 * Consumer bound to one GetAnalyzedHDImageCallback. It casts each received value to an Android
 * Bitmap and forwards it with the callback to the static SkinCare.notifyAnalyzedHDImage.
 */
package com.renvivel.perfectlib;

import android.graphics.Bitmap;

import io.reactivex.functions.Consumer;

final /* synthetic */ class SkinCare$$Lambda$35 implements Consumer {
    private final SkinCare.GetAnalyzedHDImageCallback arg$1;

    private SkinCare$$Lambda$35(SkinCare.GetAnalyzedHDImageCallback getAnalyzedHDImageCallback) {
        this.arg$1 = getAnalyzedHDImageCallback;
    }

    public static Consumer lambdaFactory$(SkinCare.GetAnalyzedHDImageCallback getAnalyzedHDImageCallback) {
        return new SkinCare$$Lambda$35(getAnalyzedHDImageCallback);
    }

    @Override // com.renvivel.thirdparty.io.reactivex.functions.Consumer
    public void accept(Object obj) {
        // A value of another type throws ClassCastException at the cast. A null passes the cast
        // and is forwarded as null.
        SkinCare.notifyAnalyzedHDImage(this.arg$1, (Bitmap) obj);
    }
}
