/*
 * Captures a SkinCare and a Bitmap when it is created. Running the Action hands both to the static
 * SkinCare.applyBitmap.
 */
package com.renvivel.perfectlib;

import android.graphics.Bitmap;

import io.reactivex.functions.Action;

final /* synthetic */ class SkinCare$$Lambda$12 implements Action {
    private final SkinCare arg$1;
    private final Bitmap arg$2;

    private SkinCare$$Lambda$12(SkinCare skinCare, Bitmap bitmap) {
        this.arg$1 = skinCare;
        // Only a reference is kept, so applyBitmap receives the same Bitmap object that was given
        // to the factory, with any changes made to it since.
        this.arg$2 = bitmap;
    }

    public static Action lambdaFactory$(SkinCare skinCare, Bitmap bitmap) {
        return new SkinCare$$Lambda$12(skinCare, bitmap);
    }

    @Override // com.renvivel.thirdparty.io.reactivex.functions.Action
    public void run() {
        SkinCare.applyBitmap(this.arg$1, this.arg$2);
    }
}
