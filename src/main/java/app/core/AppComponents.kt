package app.core

import app.store.state.InStoreStateHolder
import app.plugins.PluginProvider
import kotlinx.coroutines.CoroutineScope

/**
 * Bundles the shared IO scope, store state holder and plugin provider for passing around together.
 */
internal class AppComponents(
    val ioScope: CoroutineScope,
    val repository: InStoreStateHolder,
    val pluginProvider: PluginProvider
)
