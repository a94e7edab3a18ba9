/*
 * Runs block on receiver while holding the lock from mutatorMutex.b, after handing y1.a a record
 * built from priority and the caller's Job; the inner finally resets mutatorMutex.a from that
 * record to null before the outer finally unlocks.
 */
package app.dispatch

import app.dispatch.u1_2
import app.dispatch.v1_2
import app.dispatch.y1
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

suspend fun CoroutineScope.lockedSuspendBlock(
    priority: u1_2,
    mutatorMutex: y1,
    block: suspend (Any?) -> Any?,
    receiver: Any?,
): Any? {
    val context = coroutineContext[Job]!!
    val activeJobChain = v1_2(priority, context)

    y1.a(mutatorMutex, activeJobChain)
    val currentDispatcher = mutatorMutex.b
    currentDispatcher.lock()
    try {
        return try {
            block(receiver)
        } finally {
            // Clears the active mutator only if it is still this one.
            mutatorMutex.a.compareAndSet(activeJobChain, null)
        }
    } finally {
        currentDispatcher.unlock()
    }
}
