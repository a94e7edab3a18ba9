package flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/**
 * Returns a coroutine block that collects this flow on the immediate main dispatcher.
 */
fun <T> Flow<T>.collectInMainImmediate(
    block: (T) -> Unit,
): suspend CoroutineScope.() -> Unit = {
    withContext(Dispatchers.Main.immediate) { collect(block) }
}
