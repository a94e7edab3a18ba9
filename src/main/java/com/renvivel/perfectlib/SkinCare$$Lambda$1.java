/*
 * Adapts the static SkinCare.onCompleted call to an RxJava Action. It captures nothing, so one
 * shared instance serves every caller.
 */
package com.renvivel.perfectlib;

import io.reactivex.functions.Action;

final /* synthetic */ class SkinCare$$Lambda$1 implements Action {
    private static final SkinCare$$Lambda$1 instance = new SkinCare$$Lambda$1();

    private SkinCare$$Lambda$1() {
    }

    public static Action lambdaFactory$() {
        return instance;
    }

    @Override // com.renvivel.thirdparty.io.reactivex.functions.Action
    public void run() {
        SkinCare.onCompleted();
    }
}
