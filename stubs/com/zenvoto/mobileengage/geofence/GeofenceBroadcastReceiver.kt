// Stand-in for the push SDK's geofence receiver (the real SDK is not served): Play location services
// send it the geofence transitions; it hands each triggered geofence with its transition to the SDK.
package com.zenvoto.mobileengage.geofence

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.geofence.TriggeringZenvotoGeofence
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent
import com.google.common.util.concurrent.a_2
import geofencing.GeofenceTransitionType
import pushcore.PushSdkComponent

class GeofenceBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val event = GeofencingEvent.fromIntent(intent) ?: return
        if (event.hasError()) return
        val type = when (event.geofenceTransition) {
            Geofence.GEOFENCE_TRANSITION_EXIT -> GeofenceTransitionType.EXIT
            Geofence.GEOFENCE_TRANSITION_DWELL -> GeofenceTransitionType.DWELLING
            else -> GeofenceTransitionType.ENTER
        }
        val triggered = event.triggeringGeofences.orEmpty().map { TriggeringZenvotoGeofence(it.requestId, type) }
        (a_2.A() as PushSdkComponent).geofence.onGeofenceTriggered(triggered)
    }
}
