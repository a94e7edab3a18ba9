package app.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** Work run on its owner's scope; [job] keeps the running one so it can be cancelled. */
abstract class ScopedJobHolder(val scopeOwner: ScopeOwner) {
    var job: Job? = null

    abstract suspend fun run()

    /** What owns the scope the work runs on. */
    class ScopeOwner(val scope: CoroutineScope)
}
