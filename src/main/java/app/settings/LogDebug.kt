package app.settings

/**
 * The top-level form of DebugLog.logDebug that some callers import.
 */
fun logDebug(tag: String, msg: String) {
    DebugLog.logDebug(tag, msg)
}
