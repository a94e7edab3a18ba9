/*
 * Consumer bound to one GetAnalyzedImageMasksCallback. It casts each received value to a raw Map
 * and passes it with the callback to the static SkinCare.notifyAnalyzedImageMasks.
 */
package com.renvivel.perfectlib;

import io.reactivex.functions.Consumer;

import java.util.Map;

final /* synthetic */ class SkinCare$$Lambda$32 implements Consumer {
    private final SkinCare.GetAnalyzedImageMasksCallback arg$1;

    private SkinCare$$Lambda$32(SkinCare.GetAnalyzedImageMasksCallback getAnalyzedImageMasksCallback) {
        this.arg$1 = getAnalyzedImageMasksCallback;
    }

    public static Consumer lambdaFactory$(SkinCare.GetAnalyzedImageMasksCallback getAnalyzedImageMasksCallback) {
        return new SkinCare$$Lambda$32(getAnalyzedImageMasksCallback);
    }

    @Override // com.renvivel.thirdparty.io.reactivex.functions.Consumer
    public void accept(Object obj) {
        // The raw cast checks only that the value is a Map. Key and value types are not checked
        // here, so a map with the wrong entries gets through this point.
        SkinCare.notifyAnalyzedImageMasks(this.arg$1, (Map) obj);
    }
}
