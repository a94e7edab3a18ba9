/*
 * Consumer holding one SetImageCallback. It forwards each value it receives, treated as an error,
 * to the static SkinCare.notifySetImageFailure together with that callback.
 */
package com.renvivel.perfectlib;

import io.reactivex.functions.Consumer;

final /* synthetic */ class SkinCare$$Lambda$15 implements Consumer {
    private final SkinCare.SetImageCallback arg$1;

    private SkinCare$$Lambda$15(SkinCare.SetImageCallback setImageCallback) {
        this.arg$1 = setImageCallback;
    }

    public static Consumer lambdaFactory$(SkinCare.SetImageCallback setImageCallback) {
        return new SkinCare$$Lambda$15(setImageCallback);
    }

    @Override // com.renvivel.thirdparty.io.reactivex.functions.Consumer
    public void accept(Object obj) {
        // The cast runs before the call, so a value that is not a Throwable fails with
        // ClassCastException and the callback is never notified.
        SkinCare.notifySetImageFailure(this.arg$1, (Throwable) obj);
    }
}
