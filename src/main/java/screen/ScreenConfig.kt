package screen

import app.settings.DebugLog

/** Debug and analytics switches of a screen. */
interface ScreenConfig {
    val isDebugMode: Boolean
    val isAnalyticsEnabled: Boolean

    /** Logs the scanner's steps in debug mode only. */
    fun logScanner(msg: String) {
        if (isDebugMode) DebugLog.logDebug("Scanner", msg)
    }
}
