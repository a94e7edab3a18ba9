/*
 * Consumer bound to one GetOverallScoreCallback. It forwards each received error to the static
 * SkinCare.notifyOverallScoreFailure together with that callback.
 */
package com.renvivel.perfectlib;

import io.reactivex.functions.Consumer;

final /* synthetic */ class SkinCare$$Lambda$24 implements Consumer {
    private final SkinCare.GetOverallScoreCallback arg$1;

    private SkinCare$$Lambda$24(SkinCare.GetOverallScoreCallback getOverallScoreCallback) {
        this.arg$1 = getOverallScoreCallback;
    }

    public static Consumer lambdaFactory$(SkinCare.GetOverallScoreCallback getOverallScoreCallback) {
        return new SkinCare$$Lambda$24(getOverallScoreCallback);
    }

    @Override // com.renvivel.thirdparty.io.reactivex.functions.Consumer
    public void accept(Object obj) {
        // The cast to Throwable happens before the call, so a wrong value type stops here with
        // ClassCastException.
        SkinCare.notifyOverallScoreFailure(this.arg$1, (Throwable) obj);
    }
}
