/*
 * Adapts an Android Drawable to a Compose Painter. Its intrinsic size comes from the drawable's
 * intrinsic width and height, and its redraws come from a state counter that the drawable callback
 * bumps on every invalidation. When remembered it attaches that callback, makes the drawable
 * visible and starts any animation. When forgotten or abandoned it undoes all three, and scheduled
 * frames run on the main-thread handler.
 */
package app.ui2

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

/**
 * A [Painter] which draws an Android [Drawable], and supports [RememberObserver] to
 * dynamically handling [Animatable] [Drawable]s.
 */
internal class DrawablePainter(
    val drawable: Drawable,
) : Painter(), RememberObserver {
    /**
     * Bumped by `invalidateDrawable`; because `onDraw` reads it, each bump schedules a redraw.
     */
    private var invalidationTick by mutableStateOf(0)

    /**
     * A negative intrinsic dimension, for example -1 on a drawable with no natural size, yields
     * Size.Unspecified.
     */
    private var size by mutableStateOf(
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            Size(drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
        } else {
            Size.Unspecified
        }
    )

    /**
     * Created once and reused, so repeated remember and forget cycles attach the same callback
     * object.
     */
    private val callback: Drawable.Callback by lazy {
        object : Drawable.Callback {
            override fun invalidateDrawable(d: Drawable) {
                invalidationTick++
            }
            override fun scheduleDrawable(d: Drawable, what: Runnable, `when`: Long) {
                // `when` is an uptime-based time, matching what `postAtTime` expects, so animation
                // frames run on the main thread.
                MainHandlerHolder.mainHandler.postAtTime(what, `when`)
            }
            override fun unscheduleDrawable(d: Drawable, what: Runnable) {
                // Removes every pending post of this runnable.
                MainHandlerHolder.mainHandler.removeCallbacks(what)
            }
        }
    }

    init {
        // Attempt to reset the bounds so that any changes to the Drawable's intrinsic
        // bound are reflected.
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    override val intrinsicSize: Size
        get() = size

    override fun DrawScope.onDraw() {
        drawIntoCanvas { canvas ->
            // Reading the tick makes this draw observe invalidateDrawable() calls.
            invalidationTick

            // Bounds are reset on every draw so the drawable fills the current size; for example
            // 48.6 by 20.4 rounds to 49 by 20.
            drawable.setBounds(
                0,
                0,
                size.width.roundToInt(),
                size.height.roundToInt(),
            )

            // Save and restore keep any canvas state the drawable changes from leaking into later
            // drawing, even if `draw` throws.
            try {
                canvas.save()
                drawable.draw(canvas.nativeCanvas)
            } finally {
                canvas.restore()
            }
        }
    }

    override fun applyAlpha(alpha: Float): Boolean {
        // Converts 0 to 1 into 0 to 255; for example 0.5 gives 127.5, which rounds to 128, and
        // values outside the range are clamped.
        drawable.alpha = (alpha * 255).roundToInt().coerceIn(0, 255)
        // Returning true tells the Painter that the drawable applies alpha itself.
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        drawable.colorFilter = colorFilter?.asAndroidColorFilter()
        return true
    }

    override fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean {
        // Returns whatever the drawable returns, so a redraw is requested only when the direction
        // change affects it.
        return drawable.setLayoutDirection(
            when (layoutDirection) {
                LayoutDirection.Ltr -> 0
                LayoutDirection.Rtl -> 1
            }
        )
    }

    override fun onRemembered() {
        drawable.callback = callback
        // The second argument restarts the drawable's visible state, such as animation, from the
        // beginning.
        drawable.setVisible(true, true)
        (drawable as? Animatable)?.apply {
            start()
        }
    }

    override fun onForgotten() {
        stopAndDetach()
    }

    override fun onAbandoned() {
        stopAndDetach()
    }

    /**
     * Shared by forget and abandon; clearing the callback stops invalidations and scheduled frames
     * from reaching this painter.
     */
    private fun stopAndDetach() {
        (drawable as? Animatable)?.apply {
            stop()
        }

        drawable.setVisible(false, false)
        drawable.callback = null
    }
}
