package app.background

/**
 * The suspending call SuspendContinuation re-enters.
 */
interface SuspendingTask {
    suspend fun run(): Any?
}
