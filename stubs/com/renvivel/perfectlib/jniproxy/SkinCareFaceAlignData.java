// Stand-in for a part of the skin SDK that is not in the tree: the face found in an analysed image (its box).
package com.renvivel.perfectlib.jniproxy;

public final class SkinCareFaceAlignData {
    public int left, top, right, bottom;
}
