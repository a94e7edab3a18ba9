package app.settings

/** Logs [t] as an error under [tag]. */
fun logError(tag: String?, t: Throwable) {
    DebugLog.logErrorWithThrowable(tag, t.message ?: t.toString(), t)
}
