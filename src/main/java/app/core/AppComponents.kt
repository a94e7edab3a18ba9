package app.core

import app.store.state.InStoreStateHolder
import app.store.state.SettingsActionHandler
import app.plugins.PluginProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Bundles the shared IO scope, store state holder and plugin provider for passing around together.
 */
internal class AppComponents(
    val ioScope: CoroutineScope,
    val repository: InStoreStateHolder,
    val pluginProvider: PluginProvider
) {
    init {
        // The step of the merged app.dispatch.ResumableLambda's case 16 (not built): each value of
        // the in-store flag goes to the web page through UserInStorePlugin.
        ioScope.launch { repository.inStoreFlagView.collect(SettingsActionHandler(this@AppComponents, 2)) }
    }
}
