package web.startup

import app.activitylog.BridgeLifecycleTracker
import app.plugins.PluginProvider
import com.talsarex.hybrid.startup.WebStartupPlugin
import jy.y_2
import ly.o0_2
import ly.t0_2
import web.listener.WebStartupListener

class WebStartupObserver(
    private val pluginProvider: PluginProvider,
    private val webBridge: BridgeLifecycleTracker,
    private val uiScope: y_2,
) : WebStartupListener {

    /**
     * Starts as UNAVAILABLE. Only onStartupFinished changes it, so failure, reset or start leave
     * it as it is.
     */
    private val state = t0_2.b(WebAvailability.UNAVAILABLE)
    val readonlyState: o0_2<WebAvailability>

    init {
        readonlyState = o0_2(state)
    }

    // Web content is ready: publish it and stop listening to the startup plugin.
    override fun onStartupFinished() {
        state.k(null, WebAvailability.AVAILABLE)
        // If no plugin instance is returned, the safe call skips the removal.
        pluginProvider.getPluginInstance(WebStartupPlugin::class)?.removeListener(this)
    }

    override fun onStartupFailed() {
        Unit
    }

    override fun onStartupReset() {
        Unit
    }

    override fun onStartupStarted() {
        Unit
    }
}
