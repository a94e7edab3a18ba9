/*
 * Defers SkinCare.buildReports on a captured SkinCare and List until call() runs, then returns
 * whatever that method produces as a plain Object.
 */
package com.renvivel.perfectlib;

import java.util.List;
import java.util.concurrent.Callable;

final /* synthetic */ class SkinCare$$Lambda$16 implements Callable {
    private final SkinCare arg$1;
    private final List arg$2;

    private SkinCare$$Lambda$16(SkinCare skinCare, List list) {
        this.arg$1 = skinCare;
        // The list is held by reference, so it is read at call time rather than at creation time.
        this.arg$2 = list;
    }

    public static Callable lambdaFactory$(SkinCare skinCare, List list) {
        return new SkinCare$$Lambda$16(skinCare, list);
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        return SkinCare.buildReports(this.arg$1, this.arg$2);
    }
}
