/*
 * Shared stateless RxJava Consumer whose accept discards the received item and only calls
 * SkinCare.ignoreResult; create always returns one instance.
 */
package com.renvivel.perfectlib;

import io.reactivex.functions.Consumer;

final class SkinCare$$Lambda$6 implements Consumer {
    private static final SkinCare$$Lambda$6 instance = new SkinCare$$Lambda$6();

    private SkinCare$$Lambda$6() {
    }

    public static Consumer create() {
        return instance;
    }

    @Override
    public final void accept(Object obj) {
        SkinCare.ignoreResult();
    }
}
