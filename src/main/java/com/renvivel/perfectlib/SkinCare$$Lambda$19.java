/*
 * Callable holding one SkinCare. It calls the static SkinCare.collectSkinTypes with that object
 * only when call() runs, and returns that method's result as an Object.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

final /* synthetic */ class SkinCare$$Lambda$19 implements Callable {
    private final SkinCare arg$1;

    private SkinCare$$Lambda$19(SkinCare skinCare) {
        this.arg$1 = skinCare;
    }

    public static Callable lambdaFactory$(SkinCare skinCare) {
        return new SkinCare$$Lambda$19(skinCare);
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        return SkinCare.collectSkinTypes(this.arg$1);
    }
}
