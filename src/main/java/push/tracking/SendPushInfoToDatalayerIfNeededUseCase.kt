package push.tracking

import app.deeplink.DeeplinkStorage
import app.plugins.PluginProvider
import com.talsarex.tracking.datalayer.plugins.DataLayerPlugin
import trigger.PermissionActionCoroutine

/**
 * The push that opened the app waits in [pushPayloadHolder] until the web app is ready; the main
 * screen then sends it once to the web data layer, with the deep link that push stored.
 */
class SendPushInfoToDatalayerIfNeededUseCase(
    val pushPayloadHolder: PushPayloadHolder,
    val storedDeeplinkRepository: DeeplinkStorage,
    val datalayer: Datalayer,
) {
    class PushPayloadHolder {
        var pushPayload: PushPayload? = null
    }

    /**
     * The data-layer event of a push open; [deeplink] is added to its data when known.
     */
    data class PushPayload(
        override val eventName: String,
        val pushData: Map<String, String>,
        val deeplink: String? = null,
    ) : PermissionActionCoroutine {
        override val data: Map<String, String>
            get() = if (deeplink == null) pushData else pushData + ("deeplink" to deeplink)
    }

    /**
     * Sends through the bridge's DataLayerPlugin; without it the event is dropped.
     */
    class Datalayer(private val pluginProvider: PluginProvider) {
        fun send(event: PermissionActionCoroutine) {
            (pluginProvider.getPlugin(DataLayerPlugin::class) as DataLayerPlugin?)?.send(event)
        }
    }
}
