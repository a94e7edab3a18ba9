package app.seldaro

import app.plugins.PluginProvider
import java.util.concurrent.atomic.AtomicReference

/**
 * The main screen's web bridge as the try-on sees it: whether it is ready, its plugins, and a
 * wish-list update waiting for it.
 */
class ListenerHolder(val readiness: Readiness, val plugins: PluginProvider) {
    val pendingUpdate = AtomicReference<Any?>(null)

    fun interface Readiness {
        fun isReady(): Boolean
    }
}
