/*
 * RxJava Action that captures a SkinCare and one YceApiClient.RunSkinCareHDResult when created;
 * run takes no input and calls SkinCare.onHdResultDone with both. Because the result is fixed at
 * create time, each result needs its own Action.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.yceApiClient.YceApiClient;
import io.reactivex.functions.Action;

final class SkinCare$$Lambda$51 implements Action {
    private final SkinCare arg$1;
    private final YceApiClient.RunSkinCareHDResult arg$2;

    private SkinCare$$Lambda$51(SkinCare skinCare, YceApiClient.RunSkinCareHDResult runSkinCareHDResult) {
        this.arg$1 = skinCare;
        this.arg$2 = runSkinCareHDResult;
    }

    public static Action create(SkinCare skinCare, YceApiClient.RunSkinCareHDResult runSkinCareHDResult) {
        return new SkinCare$$Lambda$51(skinCare, runSkinCareHDResult);
    }

    @Override
    public final void run() {
        SkinCare.onHdResultDone(this.arg$1, this.arg$2);
    }
}
