/*
 * Defers SkinCare.prepareImageData on a captured SkinCare and List until call() runs, then returns
 * that method's result unchanged as an Object.
 */
package com.renvivel.perfectlib;

import java.util.List;
import java.util.concurrent.Callable;

final /* synthetic */ class SkinCare$$Lambda$13 implements Callable {
    private final SkinCare arg$1;
    private final List arg$2;

    private SkinCare$$Lambda$13(SkinCare skinCare, List list) {
        this.arg$1 = skinCare;
        // The list reference is stored as given, so changes the caller makes to it before call()
        // runs are visible to prepareImageData.
        this.arg$2 = list;
    }

    public static Callable lambdaFactory$(SkinCare skinCare, List list) {
        return new SkinCare$$Lambda$13(skinCare, list);
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        return SkinCare.prepareImageData(this.arg$1, this.arg$2);
    }
}
