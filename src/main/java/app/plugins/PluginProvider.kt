/*
 * Resolves a live Capacitor plugin instance from its Kotlin class through the bridge held by the
 * injected tracker. A missing bridge, handle or instance is reported to Crashlytics rather than
 * thrown. getPluginInstance takes the plugin name from the CapacitorPlugin annotation, then walks
 * bridge, handle and instance with safe calls, so every later step is null once an earlier one is.
 * getPlugin is the same lookup with the result typed as Plugin.
 */
package app.plugins

import app.crashlytics.LogToFirebaseCrashlyticsUseCase
import app.lifecycle.ActivityTracker
import app.activitylog.BridgeLifecycleTracker as WebBridge
import com.talsarex.base.lifecycle.plugins.InvalidPluginException
import com.getcapacitor.Plugin
import kotlin.reflect.KClass
import com.getcapacitor.annotation.CapacitorPlugin

class PluginProvider(
    val webBridge: WebBridge,
    val logToFirebaseCrashlyticsUseCase: LogToFirebaseCrashlyticsUseCase,
) {
    /**
     * Returns null when there is no bridge, no handle for pluginName, or no instance on the
     * handle. Each of these cases is logged to Crashlytics instead of thrown. Only a type without
     * the CapacitorPlugin annotation throws.
     */
    fun <T : Plugin> getPluginInstance(pluginClass: KClass<out T>): T? {
        val annotation = pluginClass.java.getAnnotation(CapacitorPlugin::class.java)
            ?: throw InvalidPluginException(
                "the supplied type ${pluginClass.qualifiedName} does not have an @CapacitorPlugin annotation",
            )

        // A blank annotation name falls back to the class name.
        val pluginName: String = annotation.name.takeIf { name ->
            !name.isBlank()
        } ?: pluginClass.java.simpleName

        val bridge = webBridge.bridge

        val pluginHandle = bridge?.getPlugin(pluginName)

        val pluginInstance = pluginHandle?.instance

        // The branches follow the chain order, so only the earliest missing link is described.
        // With no bridge, the handle and instance are null too, but only the bridge message is
        // built, listing the topmost and all alive activities.
        val problem: String? = when {
            bridge == null ->
                "Failed to obtain an instance of $pluginName: no active Bridge. " +
                    "Current topmost Activity: ${ActivityTracker.getTopmostActivity() ?: "none"}, " +
                    "all alive activities: ${
                        ActivityTracker.aliveActivities
                            .toList()
                            .joinToString(prefix = "[", postfix = "]") {
                                it.toString()
                            }
                    }"

            pluginHandle == null -> "Failed to get a handle for plugin $pluginName"
            pluginInstance == null -> "Failed to obtain an instance of ${pluginClass.qualifiedName} from the handle"
            else -> null
        }

        if (problem != null) {
            logToFirebaseCrashlyticsUseCase(TAG, IllegalStateException(problem))
        }

        // The handle is found by name, not by type, so the cast to T is not checked here, and a
        // null instance passes through as null.
        @Suppress("UNCHECKED_CAST")
        return pluginInstance as T?
    }

    fun getPlugin(pluginClass: KClass<out Plugin>): Plugin? = getPluginInstance(pluginClass)

    private companion object {
        private const val TAG = "PluginProvider"
    }
}
