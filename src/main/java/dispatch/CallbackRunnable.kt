package dispatch

import android.graphics.Typeface
import fontcallbacks.FontRequestCallback

/** A merged runnable; kind 9 hands a retrieved typeface to its font callback. */
class CallbackRunnable(private val target: Any?, private val kind: Int, private val value: Any?, private val flag: Boolean) : Runnable {
    override fun run() {
        (target as FontRequestCallback).onTypefaceRetrieved(value as Typeface)
    }
}
