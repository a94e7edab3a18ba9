package pushevents

/** What the onboarding asks of the notification permission. */
sealed interface PermissionRequest

/** Ask the system for the notification permission (API 33 and later). */
object RequestNotificationPermission : PermissionRequest

/** No runtime permission to ask for; go on without. */
object SkipNotificationPermission : PermissionRequest
