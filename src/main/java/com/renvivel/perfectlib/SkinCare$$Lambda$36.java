/*
 * Consumer bound to one GetAnalyzedHDImageCallback. It passes each received error, with that
 * callback, to the static SkinCare.notifyAnalyzedHDImageFailure.
 */
package com.renvivel.perfectlib;

import io.reactivex.functions.Consumer;

final /* synthetic */ class SkinCare$$Lambda$36 implements Consumer {
    private final SkinCare.GetAnalyzedHDImageCallback arg$1;

    private SkinCare$$Lambda$36(SkinCare.GetAnalyzedHDImageCallback getAnalyzedHDImageCallback) {
        this.arg$1 = getAnalyzedHDImageCallback;
    }

    public static Consumer lambdaFactory$(SkinCare.GetAnalyzedHDImageCallback getAnalyzedHDImageCallback) {
        return new SkinCare$$Lambda$36(getAnalyzedHDImageCallback);
    }

    @Override // com.renvivel.thirdparty.io.reactivex.functions.Consumer
    public void accept(Object obj) {
        // The cast to Throwable comes before the call, so a wrong value type fails here without
        // notifying the callback.
        SkinCare.notifyAnalyzedHDImageFailure(this.arg$1, (Throwable) obj);
    }
}
