/*
 * Forwards native events to the web layer as Capacitor plugin listener events. send takes an
 * event's name and data, logs them, and converts the data to a JSObject by way of a JSON string;
 * sendClearView emits the fixed clearView event with one boolean flag.
 */
package com.talsarex.tracking.datalayer.plugins

import com.getcapacitor.annotation.CapacitorPlugin as PluginDefinition
import com.getcapacitor.JSObject
import com.getcapacitor.Plugin
import org.json.JSONObject
import app.settings.DebugLog
import trigger.PermissionActionCoroutine

@PluginDefinition(name = "DataLayerPlugin")
class DataLayerPlugin : Plugin() {
    companion object {
        const val CLEAR_VIEW_EVENT = "clearView"
    }

    fun send(datalayerEvent: PermissionActionCoroutine) {
        val eventName = datalayerEvent.eventName
        val data = datalayerEvent.data

        DebugLog.logDebug("DataLayerPlugin", "send data layer event: $eventName, ${data.entries}")
        // The event data reaches the web layer as a JSON object.
        notifyListeners(eventName, JSObject(JSONObject(data).toString()))
    }

    /**
     * With no argument, listeners receive expectingWebNavigation set to false.
     */
    fun sendClearView(expectingWebNavigation: Boolean = false) {
        notifyListeners(
            CLEAR_VIEW_EVENT,
            JSObject().put("expectingWebNavigation", expectingWebNavigation)
        )
    }
}
