/*
 * Shared Consumer that casts each received value to FeatureInfo and passes it to the static
 * SkinCare.onFeatureInfoLoaded.
 */
package com.renvivel.perfectlib;

import io.reactivex.functions.Consumer;

final /* synthetic */ class SkinCare$$Lambda$41 implements Consumer {
    private static final SkinCare$$Lambda$41 instance = new SkinCare$$Lambda$41();

    private SkinCare$$Lambda$41() {
    }

    public static Consumer lambdaFactory$() {
        return instance;
    }

    @Override // com.renvivel.thirdparty.io.reactivex.functions.Consumer
    public void accept(Object obj) {
        // A value of another type throws ClassCastException here. A null passes the cast and
        // reaches onFeatureInfoLoaded as null.
        SkinCare.onFeatureInfoLoaded((FeatureInfo) obj);
    }
}
