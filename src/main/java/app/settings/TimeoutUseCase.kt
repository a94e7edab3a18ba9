package app.settings

import kotlinx.coroutines.delay

/**
 * How long the web app may take to report its start before the load counts as failed.
 */
class TimeoutUseCase(private val timeoutMillis: Long = WEB_APP_LOADING_TIMEOUT_MILLIS) {

    /** Suspends for the whole timeout; cancelling the caller ends it early. */
    suspend fun awaitTimeout() {
        delay(timeoutMillis)
    }

    companion object {
        const val WEB_APP_LOADING_TIMEOUT_MILLIS = 10_000L
    }
}
