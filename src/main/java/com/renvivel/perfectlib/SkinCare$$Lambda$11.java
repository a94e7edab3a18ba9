/*
 * Shared RxJava Consumer that ignores the value it is given and calls the static
 * SkinCare.onResultReceived.
 */
package com.renvivel.perfectlib;

import io.reactivex.functions.Consumer;

final /* synthetic */ class SkinCare$$Lambda$11 implements Consumer {
    private static final SkinCare$$Lambda$11 instance = new SkinCare$$Lambda$11();

    private SkinCare$$Lambda$11() {
    }

    public static Consumer lambdaFactory$() {
        return instance;
    }

    @Override // com.renvivel.thirdparty.io.reactivex.functions.Consumer
    public void accept(Object obj) {
        SkinCare.onResultReceived();
    }
}
