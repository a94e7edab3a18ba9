package app.settings

/**
 * The top-level form of DebugLog.logDebug that some callers import.
 */
fun logDebug(tag: String, msg: String) {
    DebugLog.logDebug(tag, msg)
}

/** The top-level form of DebugLog.logWarning. */
fun logWarning(tag: String, msg: String) {
    DebugLog.logWarning(tag, msg)
}
