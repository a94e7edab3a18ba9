/*
 * Shared Consumer that casts each received value to Throwable and hands it to the static
 * SkinCare.onFeatureInfoLoadFailed.
 */
package com.renvivel.perfectlib;

import io.reactivex.functions.Consumer;

final /* synthetic */ class SkinCare$$Lambda$42 implements Consumer {
    private static final SkinCare$$Lambda$42 instance = new SkinCare$$Lambda$42();

    private SkinCare$$Lambda$42() {
    }

    public static Consumer lambdaFactory$() {
        return instance;
    }

    @Override // com.renvivel.thirdparty.io.reactivex.functions.Consumer
    public void accept(Object obj) {
        // The cast runs first, so a wrong value type ends in ClassCastException rather than
        // reaching onFeatureInfoLoadFailed.
        SkinCare.onFeatureInfoLoadFailed((Throwable) obj);
    }
}
