/*
 * Gesture listener whose behaviour is picked by kind: kind 1 claims every double tap, kind 0 hides
 * the target tooltip controller on a confirmed single tap, and other cases keep the default
 * SimpleOnGestureListener result.
 */
package app.debug

import android.view.GestureDetector
import android.view.MotionEvent
import tooltip.SearchTooltipController

class GestureTapListener(
    private val target: Any,
    private val kind: Int
) : GestureDetector.SimpleOnGestureListener() {

    override fun onDoubleTap(event: MotionEvent): Boolean {
        when (kind) {
            1 -> {
                event.x
                event.y
                return true
            }
            else -> return super.onDoubleTap(event)
        }
    }

    override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
        when (kind) {
            // Throws ClassCastException unless target is a SearchTooltipController.
            0 -> {
                (target as SearchTooltipController).hide()
                // Still returns the default result, so hiding the tooltip does not by itself mark
                // the tap as handled.
                return super.onSingleTapConfirmed(event)
            }
            else -> return super.onSingleTapConfirmed(event)
        }
    }
}
