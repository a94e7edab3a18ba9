/*
 * Shared stateless RxJava Function for error handling: apply casts its input to Throwable and
 * returns InternalErrorRetriever.onErrorResumeSingle for it, and create always returns the same
 * instance.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.InternalErrorRetriever;
import io.reactivex.functions.Function;

final class SkinCare$$Lambda$5 implements Function {
    private static final SkinCare$$Lambda$5 instance = new SkinCare$$Lambda$5();

    private SkinCare$$Lambda$5() {
    }

    public static Function create() {
        return instance;
    }

    @Override
    public final Object apply(Object obj) {
        return InternalErrorRetriever.onErrorResumeSingle((Throwable) obj);
    }
}
