/*
 * Adapts a coroutine context into both a CoroutineScope and an AutoCloseable, so closing cancels
 * that context's job.
 */
package app.session

import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

class ScopeCloser(val scope: CoroutineContext) : AutoCloseable, CoroutineScope {
    override fun close() {
        scope.cancel()
    }

    override val coroutineContext: CoroutineContext
        get() = scope
}
