/*
 * Callable capturing a SkinCare and a String. When call() runs it passes both to the static
 * SkinCare.createAnalyzedHDImage and returns the result as an Object.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

final /* synthetic */ class SkinCare$$Lambda$34 implements Callable {
    private final SkinCare arg$1;
    private final String arg$2;

    private SkinCare$$Lambda$34(SkinCare skinCare, String str) {
        this.arg$1 = skinCare;
        // The string is fixed at creation, so every call of this Callable uses the same value.
        this.arg$2 = str;
    }

    public static Callable lambdaFactory$(SkinCare skinCare, String str) {
        return new SkinCare$$Lambda$34(skinCare, str);
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        return SkinCare.createAnalyzedHDImage(this.arg$1, this.arg$2);
    }
}
