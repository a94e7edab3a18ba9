/*
 * Shared RxJava Function that casts each input to RequestTask.Response and returns whatever the
 * static SkinCare.parseResponse produces for it.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.RequestTask;
import io.reactivex.functions.Function;

final /* synthetic */ class SkinCare$$Lambda$43 implements Function {
    private static final SkinCare$$Lambda$43 instance = new SkinCare$$Lambda$43();

    private SkinCare$$Lambda$43() {
    }

    public static Function lambdaFactory$() {
        return instance;
    }

    @Override // com.renvivel.thirdparty.io.reactivex.functions.Function
    public Object apply(Object obj) {
        // Only a RequestTask.Response passes the cast. Any other input throws ClassCastException
        // before parseResponse is called.
        return SkinCare.parseResponse((RequestTask.Response) obj);
    }
}
