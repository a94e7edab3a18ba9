// Stand-in for a part of the skin SDK that is not in the tree: the engine's image buffer over a bitmap's ARGB pixels.
package com.renvivel.perfectlib.jniproxy;

import android.graphics.Bitmap;

public final class CImageBuffer {
    final Bitmap bitmap;
    final int width;
    final int height;
    final int[] pixels;

    public CImageBuffer(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
        this.pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
    }

    /** Writes the engine's changes back into a mutable bitmap. */
    public void writeBack() {
        if (bitmap.isMutable() && !bitmap.isRecycled()) bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }
}
