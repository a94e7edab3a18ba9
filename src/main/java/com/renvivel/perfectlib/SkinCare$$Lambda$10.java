/*
 * Binds one SkinCare object into an RxJava Action that, when run, passes that object to the static
 * SkinCare.runCompletion.
 */
package com.renvivel.perfectlib;

import io.reactivex.functions.Action;

final /* synthetic */ class SkinCare$$Lambda$10 implements Action {
    private final SkinCare arg$1;

    private SkinCare$$Lambda$10(SkinCare skinCare) {
        this.arg$1 = skinCare;
    }

    /**
     * Each factory call makes a new wrapper, because every wrapper holds its own captured
     * SkinCare.
     */
    public static Action lambdaFactory$(SkinCare skinCare) {
        return new SkinCare$$Lambda$10(skinCare);
    }

    @Override // com.renvivel.thirdparty.io.reactivex.functions.Action
    public void run() {
        SkinCare.runCompletion(this.arg$1);
    }
}
