// Stand-in for a part of the skin SDK that is not in the tree: bitmap helpers.
package com.renvivel.common.utility;

import android.graphics.Bitmap;

public final class Bitmaps {
    private Bitmaps() {}
    public static boolean isValid(Bitmap bitmap) { return bitmap != null && !bitmap.isRecycled(); }
    /** A mutable ARGB copy. */
    public static Bitmap copyBitmap(Bitmap bitmap) { return bitmap.copy(Bitmap.Config.ARGB_8888, true); }
}
