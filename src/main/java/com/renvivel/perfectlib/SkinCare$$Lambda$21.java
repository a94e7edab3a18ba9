/*
 * Consumer bound to one GetSkinTypesCallback. Each value it receives is treated as an error and
 * passed with that callback to the static SkinCare.notifySkinTypesFailure.
 */
package com.renvivel.perfectlib;

import io.reactivex.functions.Consumer;

final /* synthetic */ class SkinCare$$Lambda$21 implements Consumer {
    private final SkinCare.GetSkinTypesCallback arg$1;

    private SkinCare$$Lambda$21(SkinCare.GetSkinTypesCallback getSkinTypesCallback) {
        this.arg$1 = getSkinTypesCallback;
    }

    public static Consumer lambdaFactory$(SkinCare.GetSkinTypesCallback getSkinTypesCallback) {
        return new SkinCare$$Lambda$21(getSkinTypesCallback);
    }

    @Override // com.renvivel.thirdparty.io.reactivex.functions.Consumer
    public void accept(Object obj) {
        // The Throwable cast comes first, so a value of another type throws ClassCastException
        // instead of notifying the callback.
        SkinCare.notifySkinTypesFailure(this.arg$1, (Throwable) obj);
    }
}
