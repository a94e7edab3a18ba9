package app.tasks

import kotlinx.coroutines.CompletableDeferred
import kotlin.coroutines.Continuation

/** Waits for [deferred] and hands back its value. */
class AwaitTask(
    val deferred: CompletableDeferred<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    @Suppress("UNUSED_PARAMETER") label: Int,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(scope: Any?): Any? = deferred.await()
}
