/*
 * Shared Consumer that ignores the value it receives and calls the static
 * SkinCare.onResponseHandled once per value.
 */
package com.renvivel.perfectlib;

import io.reactivex.functions.Consumer;

final /* synthetic */ class SkinCare$$Lambda$44 implements Consumer {
    private static final SkinCare$$Lambda$44 instance = new SkinCare$$Lambda$44();

    private SkinCare$$Lambda$44() {
    }

    public static Consumer lambdaFactory$() {
        return instance;
    }

    @Override // com.renvivel.thirdparty.io.reactivex.functions.Consumer
    public void accept(Object obj) {
        // The argument is never cast or read, so values of any type are handled the same way.
        SkinCare.onResponseHandled();
    }
}
