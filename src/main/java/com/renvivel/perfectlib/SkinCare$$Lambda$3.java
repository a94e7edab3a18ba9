/*
 * Shared RxJava Consumer that ignores its argument and calls the static SkinCare.onFeatureApplied
 * for each value it receives.
 */
package com.renvivel.perfectlib;

import io.reactivex.functions.Consumer;

final /* synthetic */ class SkinCare$$Lambda$3 implements Consumer {
    /**
     * There is one instance per class load. The factory returns it every time, which works because
     * accept reads no captured state.
     */
    private static final SkinCare$$Lambda$3 instance = new SkinCare$$Lambda$3();

    private SkinCare$$Lambda$3() {
    }

    public static Consumer lambdaFactory$() {
        return instance;
    }

    @Override // com.renvivel.thirdparty.io.reactivex.functions.Consumer
    public void accept(Object obj) {
        SkinCare.onFeatureApplied();
    }
}
