package app.event.action

/**
 * The inbox could not be loaded or updated because of [errorCause].
 */
data class AppErrorResult(val errorCause: Throwable) : ListenerMap()
