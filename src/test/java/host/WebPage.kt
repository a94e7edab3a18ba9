package host

import com.getcapacitor.Bridge
import com.getcapacitor.JSObject
import com.getcapacitor.MessageHandler
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginResult

/** Plays the web page: calls plugin methods on the started Bridge as the page's JS would. */
object WebPage {
    private var callbackId = 0

    /** Calls [method] of plugin [pluginId] with [data]; the returned handler records the answers. */
    fun call(bridge: Bridge, pluginId: String, method: String, data: String = "{}"): Answers {
        val answers = Answers(bridge)
        val call = PluginCall(answers, pluginId, "callback-${callbackId++}", method, JSObject(data))
        bridge.getPlugin(pluginId).invoke(method, call)
        return answers
    }

    /** What the native side sent back to the page for one call (listener events included; an event without data as {}). */
    class Answers(bridge: Bridge) : MessageHandler(bridge, bridge.webView, null) {
        val resolved = mutableListOf<String>()
        val rejected = mutableListOf<String>()

        override fun sendResponseMessage(call: PluginCall, successResult: PluginResult?, errorResult: PluginResult?) {
            if (errorResult != null) rejected += errorResult.toString() else resolved += successResult?.let { runCatching { it.toString() }.getOrNull() } ?: "{}"
        }
    }
}
