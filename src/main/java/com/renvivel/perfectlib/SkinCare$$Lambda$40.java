/*
 * Shared Callable that calls the static SkinCare.queryFeatureInfo when call() runs and returns its
 * result. It captures nothing, so one instance is reused.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

final /* synthetic */ class SkinCare$$Lambda$40 implements Callable {
    private static final SkinCare$$Lambda$40 instance = new SkinCare$$Lambda$40();

    private SkinCare$$Lambda$40() {
    }

    public static Callable lambdaFactory$() {
        return instance;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        return SkinCare.queryFeatureInfo();
    }
}
