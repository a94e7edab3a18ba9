/*
 * Callable capturing one List; call returns SkinCare.processList on that list, so the work runs on
 * whichever thread invokes call.
 */
package com.renvivel.perfectlib;

import java.util.List;
import java.util.concurrent.Callable;

final class SkinCare$$Lambda$9 implements Callable {
    private final List arg$1;

    private SkinCare$$Lambda$9(List list) {
        this.arg$1 = list;
    }

    public static Callable lambdaFactory$(List list) {
        return new SkinCare$$Lambda$9(list);
    }

    @Override
    public final Object call() {
        return SkinCare.processList(this.arg$1);
    }
}
