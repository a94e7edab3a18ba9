package deeplink

import android.content.Context
import android.content.Intent
import app.deeplink.DeeplinkStorage
import app.plugins.PluginProvider
import app.settings.DebugLog
import com.talsarex.base.deeplinking.Deeplink
import com.talsarex.base.deeplinking.DeeplinkingPlugin
import com.zenvoto.mobileengage.api.event.EventHandler
import org.json.JSONObject
import push.tracking.PushOpenEvent
import push.tracking.PushPermissionStateProxy

/**
 * The app's handler of the push SDK's events (a tapped notification, an in-app or inbox app event)
 * and the opener of the URLs of inbox actions. An event whose payload carries a "url" opens it as a
 * deep link and is kept for the push-open tracking; other events are only logged.
 */
class ActionDispatcher internal constructor(
    private val context: Context,
    private val pluginProvider: PluginProvider,
    private val deeplinkStorage: DeeplinkStorage,
    private val pushOpenEventStorage: PushPermissionStateProxy,
) : EventHandler {

    override fun handleEvent(context: Context, eventName: String, payload: JSONObject?) {
        val url = payload?.optString("url").orEmpty()
        if (url.isBlank()) {
            DebugLog.logWarning(TAG, "Zenvoto event $eventName carries no url")
            return
        }
        pushOpenEventStorage.store(
            PushOpenEvent("push", payload?.optString("id")?.ifEmpty { null }, eventName, url, true, url),
        )
        open(url)
    }

    /**
     * Sends [url] to the web app while its page is up; else keeps it for the main screen and starts
     * that. A blank URL is dropped.
     */
    fun open(url: String) {
        if (url.isBlank()) {
            DebugLog.logWarning(TAG, "No url to open")
            return
        }
        val deeplink = Deeplink(url, DeeplinkType.UNIVERSAL_LINK)
        val plugin = pluginProvider.webBridge.bridge?.let {
            pluginProvider.getPluginInstance(DeeplinkingPlugin::class) as DeeplinkingPlugin?
        }
        if (plugin != null) {
            plugin.dispatch(deeplink)
        } else {
            deeplinkStorage.saveDeeplink(deeplink)
            context.packageManager.getLaunchIntentForPackage(context.packageName)
                ?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                ?.let(context::startActivity)
        }
    }

    private companion object {
        const val TAG = "ZenvotoDeeplinkListener"
    }
}
