/*
 * Consumer bound to one GetSkinTypesCallback. It hands each received value, cast to a Guava
 * ImmutableList, to the static SkinCare.notifySkinTypes along with the callback.
 */
package com.renvivel.perfectlib;

import com.google.common.collect.ImmutableList;
import io.reactivex.functions.Consumer;

final /* synthetic */ class SkinCare$$Lambda$20 implements Consumer {
    private final SkinCare.GetSkinTypesCallback arg$1;

    private SkinCare$$Lambda$20(SkinCare.GetSkinTypesCallback getSkinTypesCallback) {
        this.arg$1 = getSkinTypesCallback;
    }

    public static Consumer lambdaFactory$(SkinCare.GetSkinTypesCallback getSkinTypesCallback) {
        return new SkinCare$$Lambda$20(getSkinTypesCallback);
    }

    @Override // com.renvivel.thirdparty.io.reactivex.functions.Consumer
    public void accept(Object obj) {
        // Only the list type is checked by the cast. A plain mutable List, or any other type,
        // fails here with ClassCastException before the callback is reached.
        SkinCare.notifySkinTypes(this.arg$1, (ImmutableList) obj);
    }
}
