package common

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Errors to show to the user; the main screen shows each one in its error dialog.
 */
class ErrorHandler {
    val errors = MutableSharedFlow<Throwable>(extraBufferCapacity = 1)
}
