/*
 * Callable holding one SkinCare. When call() runs it returns whatever the static
 * SkinCare.computeFitzpatrickScaleType yields for that object, as an Object.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

final /* synthetic */ class SkinCare$$Lambda$25 implements Callable {
    private final SkinCare arg$1;

    private SkinCare$$Lambda$25(SkinCare skinCare) {
        this.arg$1 = skinCare;
    }

    public static Callable lambdaFactory$(SkinCare skinCare) {
        return new SkinCare$$Lambda$25(skinCare);
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        return SkinCare.computeFitzpatrickScaleType(this.arg$1);
    }
}
