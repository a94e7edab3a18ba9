/*
 * Callable holding one SkinCare. When call() runs it returns the result of the static
 * SkinCare.createSkinTypeAnalyzedImage for that object, as an Object.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

final /* synthetic */ class SkinCare$$Lambda$37 implements Callable {
    private final SkinCare arg$1;

    private SkinCare$$Lambda$37(SkinCare skinCare) {
        this.arg$1 = skinCare;
    }

    public static Callable lambdaFactory$(SkinCare skinCare) {
        return new SkinCare$$Lambda$37(skinCare);
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        return SkinCare.createSkinTypeAnalyzedImage(this.arg$1);
    }
}
