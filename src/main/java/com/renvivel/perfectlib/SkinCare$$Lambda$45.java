/*
 * Shared stateless RxJava Consumer that casts each received item to Throwable and passes it to
 * SkinCare.onError; create always returns the single instance.
 */
package com.renvivel.perfectlib;

import io.reactivex.functions.Consumer;

final class SkinCare$$Lambda$45 implements Consumer {
    private static final SkinCare$$Lambda$45 instance = new SkinCare$$Lambda$45();

    private SkinCare$$Lambda$45() {
    }

    public static Consumer create() {
        return instance;
    }

    @Override
    public final void accept(Object obj) {
        SkinCare.onError((Throwable) obj);
    }
}
