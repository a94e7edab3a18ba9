package app.settings

import android.util.Log

/**
 * Writes a debug line to the log.
 */
fun logDebug(tag: String, msg: String) {
    Log.d(tag, msg)
}
