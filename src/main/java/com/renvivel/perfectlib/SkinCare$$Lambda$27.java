/*
 * Consumer bound to one GetFitzpatrickScaleTypeCallback. Each value it receives is treated as an
 * error and sent with that callback to the static SkinCare.notifyFitzpatrickScaleTypeFailure.
 */
package com.renvivel.perfectlib;

import io.reactivex.functions.Consumer;

final /* synthetic */ class SkinCare$$Lambda$27 implements Consumer {
    private final SkinCare.GetFitzpatrickScaleTypeCallback arg$1;

    private SkinCare$$Lambda$27(SkinCare.GetFitzpatrickScaleTypeCallback getFitzpatrickScaleTypeCallback) {
        this.arg$1 = getFitzpatrickScaleTypeCallback;
    }

    public static Consumer lambdaFactory$(SkinCare.GetFitzpatrickScaleTypeCallback getFitzpatrickScaleTypeCallback) {
        return new SkinCare$$Lambda$27(getFitzpatrickScaleTypeCallback);
    }

    @Override // com.renvivel.thirdparty.io.reactivex.functions.Consumer
    public void accept(Object obj) {
        // A value that is not a Throwable throws ClassCastException at the cast, so the failure
        // callback is not reached in that case.
        SkinCare.notifyFitzpatrickScaleTypeFailure(this.arg$1, (Throwable) obj);
    }
}
