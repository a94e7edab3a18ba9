/*
 * Callable holding one SkinCare. When call() runs it returns the result of the static
 * SkinCare.computeOverallReport for that object, so the work happens at call time.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

final /* synthetic */ class SkinCare$$Lambda$22 implements Callable {
    private final SkinCare arg$1;

    private SkinCare$$Lambda$22(SkinCare skinCare) {
        this.arg$1 = skinCare;
    }

    public static Callable lambdaFactory$(SkinCare skinCare) {
        return new SkinCare$$Lambda$22(skinCare);
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        return SkinCare.computeOverallReport(this.arg$1);
    }
}
