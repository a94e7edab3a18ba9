/*
 * Consumer bound to one GetOverallScoreCallback. It casts each received value to
 * SkinCare3.OverallReport and forwards it, with the callback, to the static
 * SkinCare.notifyOverallScore.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.makeupcam.camera.SkinCare3;
import io.reactivex.functions.Consumer;

final /* synthetic */ class SkinCare$$Lambda$23 implements Consumer {
    private final SkinCare.GetOverallScoreCallback arg$1;

    private SkinCare$$Lambda$23(SkinCare.GetOverallScoreCallback getOverallScoreCallback) {
        this.arg$1 = getOverallScoreCallback;
    }

    public static Consumer lambdaFactory$(SkinCare.GetOverallScoreCallback getOverallScoreCallback) {
        return new SkinCare$$Lambda$23(getOverallScoreCallback);
    }

    @Override // com.renvivel.thirdparty.io.reactivex.functions.Consumer
    public void accept(Object obj) {
        // A value of any other type throws ClassCastException here. A null passes the cast and
        // reaches notifyOverallScore as null.
        SkinCare.notifyOverallScore(this.arg$1, (SkinCare3.OverallReport) obj);
    }
}
