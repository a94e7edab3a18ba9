/*
 * RxJava Predicate bound to one SkinCare: test casts the item to String and returns
 * SkinCare.isNameAccepted for that instance and string.
 */
package com.renvivel.perfectlib;

import io.reactivex.functions.Predicate;

final class SkinCare$$Lambda$46 implements Predicate {
    private final SkinCare arg$1;

    private SkinCare$$Lambda$46(SkinCare skinCare) {
        this.arg$1 = skinCare;
    }

    public static Predicate create(SkinCare skinCare) {
        return new SkinCare$$Lambda$46(skinCare);
    }

    @Override
    public final boolean test(Object obj) {
        return SkinCare.isNameAccepted(this.arg$1, (String) obj);
    }
}
