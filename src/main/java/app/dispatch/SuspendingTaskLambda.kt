package app.dispatch

import coroutines.CoroutineLauncher
import geometry.Position
import gesture.Input

// Press handler: when the owner is enabled and has a handler, runs the
// handling block through the coroutine launcher.
class SuspendingTaskLambda(
    private val owner: TaskOwner,
) : suspend (Input, Position) -> Unit {

    override suspend fun invoke(input: Input, position: Position) {
        // The position's packed value is forwarded unchanged as the timeout argument of
        // ReceivedType.
        val timeoutMillis = position.packedValue
        // Skip entirely when disabled.
        if (owner.enabled) {
            val errorHandler = owner.errorHandler
            if (errorHandler != null) {
                CoroutineLauncher.runScoped(ReceivedType(input, timeoutMillis, errorHandler, owner, null))
            }
        }
    }
}
