// Stand-in for a part of the skin SDK that is not in the tree: hands a bitmap's pixels to the engine and back.
package com.renvivel.perfectlib.core;

import android.graphics.Bitmap;
import com.renvivel.perfectlib.jniproxy.CImageBuffer;

public final class ImageBufferBridge {
    private ImageBufferBridge() {}
    public static CImageBuffer lockAndSwap(Bitmap bitmap) { return new CImageBuffer(bitmap); }
    public static void unlockAndSwap(CImageBuffer buffer) { buffer.writeBack(); }
}
