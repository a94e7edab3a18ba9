package app.inspector

import android.graphics.Bitmap

/**
 * A [Result] carrying a bitmap and an optional numeric value.
 */
class ImageResult(val image: Bitmap, val value: Double?) : Result()
