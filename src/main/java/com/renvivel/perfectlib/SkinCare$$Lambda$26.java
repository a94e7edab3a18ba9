/*
 * Consumer bound to one GetFitzpatrickScaleTypeCallback. It casts each received value to Integer
 * and passes it with the callback to the static SkinCare.notifyFitzpatrickScaleType.
 */
package com.renvivel.perfectlib;

import io.reactivex.functions.Consumer;

final /* synthetic */ class SkinCare$$Lambda$26 implements Consumer {
    private final SkinCare.GetFitzpatrickScaleTypeCallback arg$1;

    private SkinCare$$Lambda$26(SkinCare.GetFitzpatrickScaleTypeCallback getFitzpatrickScaleTypeCallback) {
        this.arg$1 = getFitzpatrickScaleTypeCallback;
    }

    public static Consumer lambdaFactory$(SkinCare.GetFitzpatrickScaleTypeCallback getFitzpatrickScaleTypeCallback) {
        return new SkinCare$$Lambda$26(getFitzpatrickScaleTypeCallback);
    }

    @Override // com.renvivel.thirdparty.io.reactivex.functions.Consumer
    public void accept(Object obj) {
        // Only an Integer passes the cast. A Long or another numeric type throws
        // ClassCastException rather than being converted.
        SkinCare.notifyFitzpatrickScaleType(this.arg$1, (Integer) obj);
    }
}
