package app.dispatch

import app.background.BackgroundJob
import com.getcapacitor.PluginCall
import com.talsarex.main.plugins.SettingsPlugin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * The settings plugin's `getAppInfo`: resolves the call with the app parameters of the data layer
 * and the web view's user agent.
 */
class AppInfoCoroutine(
    private val plugin: SettingsPlugin,
    private val call: PluginCall,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val appParams = plugin.customDataLayerProvider.getAppParams()
        // The web view is read on the scope's (main) thread.
        @Suppress("UNCHECKED_CAST")
        val userAgent = withContext(
            scope.coroutineContext,
            BackgroundJob(plugin, null, 18) as suspend CoroutineScope.() -> Any?,
        ) as String
        with(plugin) { call.resolve((appParams + (USER_AGENT to userAgent)).asJSObject()) }
    }

    private companion object {
        const val USER_AGENT = "userAgent"
    }
}
