/*
 * Defers SkinCare.createAnalyzedImage on a captured SkinCare and List until call() runs, then
 * returns that method's result unchanged as an Object.
 */
package com.renvivel.perfectlib;

import java.util.List;
import java.util.concurrent.Callable;

final /* synthetic */ class SkinCare$$Lambda$28 implements Callable {
    private final SkinCare arg$1;
    private final List arg$2;

    private SkinCare$$Lambda$28(SkinCare skinCare, List list) {
        this.arg$1 = skinCare;
        // The list is kept by reference, so its contents at call time, not at creation time, are
        // what createAnalyzedImage receives.
        this.arg$2 = list;
    }

    public static Callable lambdaFactory$(SkinCare skinCare, List list) {
        return new SkinCare$$Lambda$28(skinCare, list);
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        return SkinCare.createAnalyzedImage(this.arg$1, this.arg$2);
    }
}
