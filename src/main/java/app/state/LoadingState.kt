package app.state

/**
 * A call still running; [data] is what was loaded before it.
 */
data class LoadingState(val data: Any?) : Outcome()
