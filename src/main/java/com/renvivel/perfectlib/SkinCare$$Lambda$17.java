/*
 * Consumer bound to one GetReportsCallback. It casts each received value to a raw List and
 * forwards it with the callback to the static SkinCare.notifyReports.
 */
package com.renvivel.perfectlib;

import io.reactivex.functions.Consumer;

import java.util.List;

final /* synthetic */ class SkinCare$$Lambda$17 implements Consumer {
    private final SkinCare.GetReportsCallback arg$1;

    private SkinCare$$Lambda$17(SkinCare.GetReportsCallback getReportsCallback) {
        this.arg$1 = getReportsCallback;
    }

    public static Consumer lambdaFactory$(SkinCare.GetReportsCallback getReportsCallback) {
        return new SkinCare$$Lambda$17(getReportsCallback);
    }

    @Override // com.renvivel.thirdparty.io.reactivex.functions.Consumer
    public void accept(Object obj) throws Exception {
        // The raw cast checks only that the object is a List. The element types are not checked
        // here, so a list of the wrong elements gets through this point.
        SkinCare.notifyReports(this.arg$1, (List) obj);
    }
}
