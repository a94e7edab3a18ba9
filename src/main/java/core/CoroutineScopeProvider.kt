package core

import kotlinx.coroutines.CoroutineScope
import qc.CoroutinesEntryPoint

/**
 * The app component's main and IO scopes for plugins, which are not injected; it hands on to
 * [CoroutinesEntryPoint].
 */
class CoroutineScopeProvider(val scopeMain: CoroutineScope, val scopeIo: CoroutineScope) {
    companion object {
        fun getApiClientEntryPoint(): CoroutineScopeProvider =
            CoroutinesEntryPoint.get().let { CoroutineScopeProvider(it.mainScope(), it.ioScope()) }
    }
}
