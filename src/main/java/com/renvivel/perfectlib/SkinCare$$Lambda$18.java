/*
 * Consumer bound to one GetReportsCallback. It passes each error it receives, with that callback,
 * to the static SkinCare.notifyReportsFailure.
 */
package com.renvivel.perfectlib;

import io.reactivex.functions.Consumer;

final /* synthetic */ class SkinCare$$Lambda$18 implements Consumer {
    private final SkinCare.GetReportsCallback arg$1;

    private SkinCare$$Lambda$18(SkinCare.GetReportsCallback getReportsCallback) {
        this.arg$1 = getReportsCallback;
    }

    public static Consumer lambdaFactory$(SkinCare.GetReportsCallback getReportsCallback) {
        return new SkinCare$$Lambda$18(getReportsCallback);
    }

    @Override // com.renvivel.thirdparty.io.reactivex.functions.Consumer
    public void accept(Object obj) {
        // A non-Throwable value throws ClassCastException here, before notifyReportsFailure is
        // reached.
        SkinCare.notifyReportsFailure(this.arg$1, (Throwable) obj);
    }
}
