/*
 * Consumer bound to one GetAnalyzedImageCallback. It forwards each received error, with that
 * callback, to the static SkinCare.notifyAnalyzedImageFailure.
 */
package com.renvivel.perfectlib;

import io.reactivex.functions.Consumer;

final /* synthetic */ class SkinCare$$Lambda$30 implements Consumer {
    private final SkinCare.GetAnalyzedImageCallback arg$1;

    private SkinCare$$Lambda$30(SkinCare.GetAnalyzedImageCallback getAnalyzedImageCallback) {
        this.arg$1 = getAnalyzedImageCallback;
    }

    public static Consumer lambdaFactory$(SkinCare.GetAnalyzedImageCallback getAnalyzedImageCallback) {
        return new SkinCare$$Lambda$30(getAnalyzedImageCallback);
    }

    @Override // com.renvivel.thirdparty.io.reactivex.functions.Consumer
    public void accept(Object obj) {
        // The Throwable cast runs first, so a wrong value type ends in ClassCastException without
        // notifying the callback.
        SkinCare.notifyAnalyzedImageFailure(this.arg$1, (Throwable) obj);
    }
}
