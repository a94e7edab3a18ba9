/*
 * Holds one SetImageCallback and reports success to it through the static
 * SkinCare.notifySetImageSuccess when the Action runs. No result value is carried.
 */
package com.renvivel.perfectlib;

import io.reactivex.functions.Action;

final /* synthetic */ class SkinCare$$Lambda$14 implements Action {
    private final SkinCare.SetImageCallback arg$1;

    private SkinCare$$Lambda$14(SkinCare.SetImageCallback setImageCallback) {
        this.arg$1 = setImageCallback;
    }

    public static Action lambdaFactory$(SkinCare.SetImageCallback setImageCallback) {
        return new SkinCare$$Lambda$14(setImageCallback);
    }

    @Override // com.renvivel.thirdparty.io.reactivex.functions.Action
    public void run() {
        // The callback is passed along without a null check here, so a null given to the factory
        // reaches notifySetImageSuccess as null.
        SkinCare.notifySetImageSuccess(this.arg$1);
    }
}
