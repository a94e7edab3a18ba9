package com.talsarex.seldaro.model

import android.graphics.Bitmap

/** What the make-up engine gives back for a taken picture: the picture with the make-up, or the failure. */
class PictureCompletionResult(val bitmapWithMakeUp: Bitmap?, val throwable: Throwable?)
