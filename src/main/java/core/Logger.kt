/*
 * Thin wrappers over android.util.Log at the info, debug, warn and error levels; error logs the
 * throwable's message as the line's text.
 */
package core

import android.util.Log

/**
 * The app's log lines for the main screen.
 */
object Logger {
    fun info(tag: String, msg: String, t: Throwable? = null) {
        Log.i(tag, msg, t)
    }

    fun debug(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun warn(tag: String, msg: String, t: Throwable? = null) {
        Log.w(tag, msg, t)
    }

    fun error(tag: String, t: Throwable) {
        Log.e(tag, t.message, t)
    }
}
