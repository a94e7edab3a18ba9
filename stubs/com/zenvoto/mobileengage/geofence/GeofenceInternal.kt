// Stand-in for the push SDK's geofence part (the real SDK is not served).
package com.zenvoto.mobileengage.geofence

import app.geofence.TriggeringZenvotoGeofence

interface GeofenceInternal {
    fun onGeofenceTriggered(triggeringGeofences: List<TriggeringZenvotoGeofence>)
}
