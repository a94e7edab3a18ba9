/*
 * Opens the SylaRex flow and relays its events back to the web layer. open reads an optional
 * startView and launches SuspendTask on the main scope with that value and the call, without
 * resolving the call here. sendResult and sendCloseSylaRex forward NativeToWebEvent payloads to
 * web listeners under the "sendResults" and "close" events.
 */
package com.talsarex.main.plugins

import app.coroutine.SuspendTask
import com.talsarex.hybrid.event.NativeToWebEvent
import com.getcapacitor.JSObject
import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import com.getcapacitor.annotation.CapacitorPlugin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import qc.CoroutinesEntryPoint

@CapacitorPlugin(
    name = "SylaRexPlugin",
)
class SylaRexPlugin : Plugin() {
    @PluginMethod
    fun open(call: PluginCall) {
        launchSylaRexActivity(call)
    }

    private fun launchSylaRexActivity(call: PluginCall) {
        // This is null when "startView" is absent, and null is passed to the task as is.
        val startView = call.getString(KEY_START_VIEW)
        CoroutinesEntryPoint.get().mainScope().launch(block = SuspendTask(startView, call, null, 6) as suspend CoroutineScope.() -> Unit)
    }

    fun sendResult(sylaRexResult: NativeToWebEvent.SylaRexResult) =
        notifyListeners(
            EVENT_SEND_RESULT,
            JSObject(sylaRexResult.payload),
        )

    fun sendCloseSylaRex(closeSylaRex: NativeToWebEvent.CloseSylaRex) =
        notifyListeners(
            EVENT_SEND_CLOSE,
            JSObject(JSONObject(closeSylaRex.payload).toString()),
        )

    companion object {
        private const val KEY_START_VIEW = "startView"
        private const val EVENT_SEND_RESULT = "sendResults"
        private const val EVENT_SEND_CLOSE = "close"
    }
}
