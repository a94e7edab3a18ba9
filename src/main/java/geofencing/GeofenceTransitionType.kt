package geofencing

/**
 * The transition that triggered a geofence.
 */
enum class GeofenceTransitionType {
    ENTER,
    EXIT,
    DWELLING,
}
