package com.renvivel.perfectlib;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Calls processList with the held list and returns its result unchanged.
 */
final class SkinCare$$Lambda$9 implements Callable {
    private List arg$1;

    @Override
    public final Object call() {
        return SkinCare.processList(this.arg$1);
    }
}
