package permissionevents

/**
 * What happened to the system push permission, as the push permission state machine receives it.
 */
sealed interface PermissionEvent

/** Notifications are allowed and the push channel is active. */
object PermissionEventGranted : PermissionEvent

/** Notifications are not allowed or the push channel is switched off. */
object PermissionEventDenied : PermissionEvent
