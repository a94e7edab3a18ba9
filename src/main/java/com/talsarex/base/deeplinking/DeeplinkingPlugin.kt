/*
 * Forwards a deeplink to the web layer as a "transition" event. dispatch returns immediately, and
 * a coroutine in the application scope polls until a listener for that event exists, then notifies
 * listeners with the deeplink serialized to JSON.
 */
package com.talsarex.base.deeplinking

import com.getcapacitor.JSObject
import com.getcapacitor.Plugin
import com.getcapacitor.annotation.CapacitorPlugin
import qc.CoroutinesEntryPoint
import push.permission.ApplicationComponentImpl as AppComponent2
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import app.settings.DebugLog

@CapacitorPlugin(name = "DeepLinkingPlugin")
class DeeplinkingPlugin : Plugin() {

    companion object {
        private const val TAG = "DeeplinkingPlugin"
        private const val DELAY_MILLISECONDS = 100L
        /**
         * With 100 ms delays, 20 cycles cap the wait at about two seconds.
         */
        private const val MAX_DELAY_CYCLES = 20
        private const val EVENT_TRANSITION = "transition"
    }

    private val coroutinesEntryPoint: CoroutinesEntryPoint
        get() = CoroutinesEntryPoint.get()

    fun dispatch(deeplink: Deeplink) {
        DebugLog.logDebug(TAG, "dispatching $deeplink")
        (coroutinesEntryPoint as AppComponent2).applicationScope.get().launch {
            // Wait a bounded time for the web layer to register its listener
            var cycles = 0
            while (!hasListeners(EVENT_TRANSITION) && cycles < MAX_DELAY_CYCLES) {
                delay(DELAY_MILLISECONDS)
                cycles++
            }
            // Runs even if the wait timed out without a listener appearing.
            notifyListeners(EVENT_TRANSITION, JSObject(Json.encodeToString(Deeplink.serializer(), deeplink)))
        }
    }

}
