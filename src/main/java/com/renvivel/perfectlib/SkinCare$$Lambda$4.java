/*
 * Shared Consumer that casts each received value to Throwable and passes it to the static
 * SkinCare.onFeatureApplyFailed. It captures no callback.
 */
package com.renvivel.perfectlib;

import io.reactivex.functions.Consumer;

final /* synthetic */ class SkinCare$$Lambda$4 implements Consumer {
    private static final SkinCare$$Lambda$4 instance = new SkinCare$$Lambda$4();

    private SkinCare$$Lambda$4() {
    }

    public static Consumer lambdaFactory$() {
        return instance;
    }

    @Override // com.renvivel.thirdparty.io.reactivex.functions.Consumer
    public void accept(Object obj) {
        // A non-Throwable value throws ClassCastException before onFeatureApplyFailed runs.
        SkinCare.onFeatureApplyFailed((Throwable) obj);
    }
}
