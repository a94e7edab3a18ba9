// Stand-in for a part of the skin SDK that is not in the tree: the Fitzpatrick skin scale.
package com.renvivel.perfectlib;

public enum FitzpatrickScale {
    UNKNOWN, TYPE_I, TYPE_II, TYPE_III, TYPE_IV, TYPE_V, TYPE_VI;

    /** The scale for the engine's number; out of range gives UNKNOWN. */
    public static FitzpatrickScale fromInt(int value) {
        return value > 0 && value < values().length ? values()[value] : UNKNOWN;
    }
}
