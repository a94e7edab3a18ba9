package web.startup

import app.activitylog.BridgeLifecycleTracker
import app.plugins.PluginProvider
import com.talsarex.hybrid.startup.WebStartupPlugin
import com.talsarex.hybrid.capacitor.WebAppStatus as WebAvailability
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import startup.WebStartupListener

class WebStartupObserver(
    internal val pluginProvider: PluginProvider,
    private val webBridge: BridgeLifecycleTracker,
    private val uiScope: CoroutineScope,
) : WebStartupListener {

    /**
     * Starts as UNAVAILABLE. The bridge's start and end move it between UNAVAILABLE and
     * BRIDGE_READY; of the web app's reports only onAppReady changes it, so an error, a slow
     * network or a script start leave it as it is.
     */
    internal val state = MutableStateFlow(WebAvailability.UNAVAILABLE)
    val readonlyState: StateFlow<WebAvailability>

    init {
        readonlyState = state.asStateFlow()
        // Follows the bridge for as long as uiScope lives.
        uiScope.launch {
            webBridge.activeState.collect { active -> onBridgeActiveChanged(active) }
        }
    }

    private fun onBridgeActiveChanged(active: Boolean) {
        if (active) {
            if (state.value == WebAvailability.UNAVAILABLE) {
                (pluginProvider.getPluginInstance(WebStartupPlugin::class) as WebStartupPlugin?)?.addListener(this)
            }
            // State is read again because adding the observer as listener may already have moved
            // it off UNAVAILABLE; only a still-unavailable state is promoted.
            if (state.value == WebAvailability.UNAVAILABLE) {
                state.value = WebAvailability.BRIDGE_READY
            }
        } else {
            // An ended bridge always resets to UNAVAILABLE, so the next start registers the
            // listener again.
            state.value = WebAvailability.UNAVAILABLE
        }
    }

    // Web content is ready: publish it and stop listening to the startup plugin.
    override fun onAppReady() {
        state.value = WebAvailability.AVAILABLE
        // If no plugin instance is returned, the safe call skips the removal.
        (pluginProvider.getPluginInstance(WebStartupPlugin::class) as WebStartupPlugin?)?.removeListener(this)
    }

    override fun errorShown() {
        Unit
    }

    override fun onSlowNetwork() {
        Unit
    }

    override fun scriptLoadingStarted() {
        Unit
    }
}
