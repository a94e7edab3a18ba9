/*
 * RxJava Function bound to one SkinCare: apply casts its input to YceApiClient.RunSkinCareHDResult
 * and returns what SkinCare.mapHdResult gives for that instance and result.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.yceApiClient.YceApiClient;
import io.reactivex.functions.Function;

final class SkinCare$$Lambda$50 implements Function {
    private final SkinCare arg$1;

    private SkinCare$$Lambda$50(SkinCare skinCare) {
        this.arg$1 = skinCare;
    }

    public static Function create(SkinCare skinCare) {
        return new SkinCare$$Lambda$50(skinCare);
    }

    @Override
    public final Object apply(Object obj) {
        return SkinCare.mapHdResult(this.arg$1, (YceApiClient.RunSkinCareHDResult) obj);
    }
}
