// Stand-in for a part of the skin SDK that is not in the tree: marks images "DEVELOPER MODE" while developer mode is on.
package com.renvivel.perfectlib.developermode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public final class WatermarkBlender {
    private WatermarkBlender() {}
    public static volatile boolean isDeveloperMode;

    public static void blendDeveloperMode(Bitmap bitmap) {
        if (!isDeveloperMode) return;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.RED);
        paint.setTextSize(Math.max(12f, bitmap.getWidth() / 12f));
        new Canvas(bitmap).drawText("DEVELOPER MODE", 8f, paint.getTextSize() + 8f, paint);
    }
}
