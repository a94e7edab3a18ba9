/*
 * RxJava Function bound to one SkinCare: apply casts its input to SkinCare3.SkinFeatureReport and
 * returns what SkinCare.mapFeatureReport gives for that instance and report; any other input type
 * throws ClassCastException.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.makeupcam.camera.SkinCare3;
import io.reactivex.functions.Function;

final class SkinCare$$Lambda$48 implements Function {
    private final SkinCare arg$1;

    private SkinCare$$Lambda$48(SkinCare skinCare) {
        this.arg$1 = skinCare;
    }

    public static Function create(SkinCare skinCare) {
        return new SkinCare$$Lambda$48(skinCare);
    }

    @Override
    public final Object apply(Object obj) {
        return SkinCare.mapFeatureReport(this.arg$1, (SkinCare3.SkinFeatureReport) obj);
    }
}
