package core

import kotlinx.coroutines.CoroutineScope
import qc.CoroutinesEntryPoint

/**
 * The app component's main scope for plugins, which are not injected; it hands on to
 * [CoroutinesEntryPoint].
 */
class CoroutineScopeProvider(val scopeMain: CoroutineScope) {
    companion object {
        fun getApiClientEntryPoint(): CoroutineScopeProvider =
            CoroutineScopeProvider(CoroutinesEntryPoint.get().mainScope())
    }
}
