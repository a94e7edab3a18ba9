/*
 * Pairs a geofence identifier with its triggering transition type.
 */
package app.geofence

import geofencing.GeofenceTransitionType

data class TriggeringZenvotoGeofence(
    val geofenceId: String,
    val triggerType: GeofenceTransitionType
)
