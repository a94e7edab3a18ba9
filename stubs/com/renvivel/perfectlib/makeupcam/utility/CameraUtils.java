// Stand-in for a part of the skin SDK that is not in the tree: converts a bitmap to an NV21 frame.
package com.renvivel.perfectlib.makeupcam.utility;

import android.graphics.Bitmap;

public final class CameraUtils {
    private CameraUtils() {}

    public static final class PictureTaken {
        private PictureTaken() {}

        public static byte[] getNV21(Bitmap bitmap, boolean recycle) {
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            int[] argb = new int[w * h];
            bitmap.getPixels(argb, 0, w, 0, 0, w, h);
            byte[] nv21 = new byte[w * h + 2 * ((w + 1) / 2) * ((h + 1) / 2)];
            int uv = w * h;
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int c = argb[y * w + x], r = (c >> 16) & 0xFF, g = (c >> 8) & 0xFF, b = c & 0xFF;
                    nv21[y * w + x] = (byte) Math.max(0, Math.min(255, ((66 * r + 129 * g + 25 * b + 128) >> 8) + 16));
                    if (y % 2 == 0 && x % 2 == 0 && uv + 1 < nv21.length) {
                        nv21[uv++] = (byte) Math.max(0, Math.min(255, ((112 * r - 94 * g - 18 * b + 128) >> 8) + 128));
                        nv21[uv++] = (byte) Math.max(0, Math.min(255, ((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128));
                    }
                }
            }
            if (recycle) bitmap.recycle();
            return nv21;
        }
    }
}
