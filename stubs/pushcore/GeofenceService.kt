// Stand-in for the push SDK's geofence service (the real SDK is not served). The geofences are kept in
// the SDK's preferences as the JSON its server would send (key "geofences": each with an id and its
// triggers, a trigger naming a transition and an app event to run); a triggered geofence runs the app
// events of its triggers for that transition through the SDK's event service.
package pushcore

import android.content.Context
import android.content.SharedPreferences
import app.geofence.TriggeringZenvotoGeofence
import com.zenvoto.mobileengage.geofence.GeofenceInternal
import org.json.JSONArray

class GeofenceService(
    private val context: Context,
    private val storage: SharedPreferences,
    private val events: EventService,
) : GeofenceInternal {

    override fun onGeofenceTriggered(triggeringGeofences: List<TriggeringZenvotoGeofence>) {
        val geofences = JSONArray(storage.getString("geofences", null) ?: "[]")
        for (triggered in triggeringGeofences) {
            val geofence = (0 until geofences.length()).map { geofences.getJSONObject(it) }
                .firstOrNull { it.optString("id") == triggered.geofenceId } ?: continue
            val triggers = geofence.optJSONArray("triggers") ?: continue
            for (index in 0 until triggers.length()) {
                val trigger = triggers.getJSONObject(index)
                val action = trigger.optJSONObject("action") ?: continue
                if (trigger.optString("type") == triggered.triggerType.name && action.optString("type") == "MEAppEvent") {
                    events.handleAppEvent(context, action.getString("name"), action.optJSONObject("payload"))
                }
            }
        }
    }
}
