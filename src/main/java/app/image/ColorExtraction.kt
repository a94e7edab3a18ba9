package app.image

import android.graphics.Paint

/** What the colour extraction (the luminance of an image's main colour) draws an image with. */
object ColorExtraction {
    val paint = Paint(Paint.FILTER_BITMAP_FLAG)
}
