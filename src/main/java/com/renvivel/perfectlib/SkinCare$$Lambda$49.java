/*
 * RxJava Consumer holding a SkinCare and a List fixed at creation; accept ignores the item it
 * receives and calls SkinCare.handleList with the two captured values.
 */
package com.renvivel.perfectlib;

import io.reactivex.functions.Consumer;

import java.util.List;

final class SkinCare$$Lambda$49 implements Consumer {
    private final SkinCare arg$1;
    private final List arg$2;

    private SkinCare$$Lambda$49(SkinCare skinCare, List list) {
        this.arg$1 = skinCare;
        this.arg$2 = list;
    }

    public static Consumer create(SkinCare skinCare, List list) {
        return new SkinCare$$Lambda$49(skinCare, list);
    }

    @Override
    public final void accept(Object obj) {
        SkinCare.handleList(this.arg$1, this.arg$2);
    }
}
