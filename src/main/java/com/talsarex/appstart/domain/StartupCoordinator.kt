/*
 * Drives web app startup from the bridge status. `observeWebAppAvailability` collects the status,
 * and on `BRIDGE_READY` `loadIfNeeded` restarts loading when the controller is `Idle` or `Failed`.
 * `reloadWebApp` registers the controller as the startup listener, clears the UI state, resets
 * routes and launches the controller's run. Each retry starts a new collector that mirrors
 * controller states into view visibility.
 */
package com.talsarex.appstart.domain

import android.app.Activity
import web.startup.WebStartupObserver
import app.activitylog.BridgeLifecycleTracker
import com.talsarex.appstart.WebAppStartupState
import com.talsarex.hybrid.capacitor.WebAppStatus
import com.talsarex.hybrid.plugins.RoutesPlugin
import com.talsarex.hybrid.startup.WebStartupPlugin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.plugins.PluginProvider
import androidx.appcompat.app.AppCompatActivity as BaseActivity

class StartupCoordinator(
    private val uiScope: CoroutineScope,
    private val webAppLoader: WebAppStartController,
    private val setUiStateUseCase: SetUiStateUseCase,
    private val pluginProvider: PluginProvider,
    private val webAppAvailability: WebStartupObserver,
    val webBridge: BridgeLifecycleTracker,
    activity: Activity,
) {
    val activity: BaseActivity = activity as BaseActivity

    private var stateCollectorJob: Job? = null

    fun reloadWebApp(forceReload: Boolean) {
        // A missing `WebStartupPlugin` throws, while a missing `RoutesPlugin` below is simply
        // skipped.
        val webStartupPlugin = pluginProvider.getPluginInstance(WebStartupPlugin::class) as WebStartupPlugin?
            ?: throw IllegalStateException("WebStartupPlugin not available")

        webStartupPlugin.addListener(webAppLoader)

        // Until the controller emits, null shows the splash and hides the overlay and the WebView.
        setUiStateUseCase.setUiState(null)

        (pluginProvider.getPluginInstance(RoutesPlugin::class) as RoutesPlugin?)
            ?.reset()

        uiScope.launch {
            webAppLoader.run(forceReload)
        }
    }

    suspend fun needsRetry(): Boolean {
        // Only the current value is read. For example, `Loading` gives false, so a repeated
        // `BRIDGE_READY` does not restart a load in progress.
        return when (webAppLoader.stateStore.first()) {
            is WebAppStartupState.Idle,
            is WebAppStartupState.Failed -> true
            else -> false
        }
    }

    suspend fun loadIfNeeded(status: WebAppStatus) {
        if (status != WebAppStatus.BRIDGE_READY) return
        if (needsRetry()) {
            reloadWebApp(forceReload = false)
            // The previous collector is cancelled so that only one job pushes states into the UI.
            stateCollectorJob?.cancel()
            stateCollectorJob = uiScope.launch {
                webAppLoader.stateStore.collect(::onStartupStateChanged)
            }
        }
    }

    private fun onStartupStateChanged(state: WebAppStartupState?) {
        setUiStateUseCase.setUiState(state)
    }

    //-- State observers --

    fun observeWebAppAvailability() {
        uiScope.launch {
            webAppAvailability.readonlyState.collect(::loadIfNeeded)
        }
    }
}
