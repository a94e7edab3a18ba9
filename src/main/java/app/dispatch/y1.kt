package app.dispatch

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.sync.Mutex

// Lock of lockedSuspendBlock: [a] holds the running mutation, [b] serialises the blocks.
class y1 {
    val a = AtomicReference<v1_2?>(null)
    val b = Mutex()

    companion object {
        // Registers the mutation as the running one, cancelling the one it replaces; a mutation of
        // lower priority than the running one is refused.
        fun a(mutex: y1, mutator: v1_2) {
            while (true) {
                val current = mutex.a.get()
                if (current != null && mutator.priority < current.priority) {
                    throw CancellationException("Current mutation had a higher priority")
                }
                if (mutex.a.compareAndSet(current, mutator)) {
                    current?.job?.cancel(CancellationException("Mutation interrupted"))
                    return
                }
            }
        }
    }
}
