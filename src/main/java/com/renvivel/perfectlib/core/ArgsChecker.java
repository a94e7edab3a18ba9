/*
 * Static argument guards: the array and every element must be non-null and the length must match,
 * otherwise a NullPointerException or IllegalArgumentException names the argument and the failing
 * index.
 */
package com.renvivel.perfectlib.core;

import java.util.Objects;

public final class ArgsChecker {
    private ArgsChecker() {
    }

    /**
     * Passes the array's own length as expected, so only the null checks can fail.
     */
    public static <T> T[] requireAllElementsNonNull(T[] before, String name) {
        Objects.requireNonNull(before, name + " == null");
        return requireAllElementsNonNull(before, name, before.length);
    }

    public static <T> T[] requireAllElementsNonNull(T[] before, String name, int expected) {
        Objects.requireNonNull(before, name + " == null");
        if (before.length != expected) {
            throw new IllegalArgumentException(new StringBuilder(name).append(".length (").append(before.length).append(") != ").append(expected).toString());
        }
        int i = 0;
        for (T obj : before) {
            Objects.requireNonNull(obj, name + "[" + i + "] == null");
            i++;
        }
        return before;
    }
}
