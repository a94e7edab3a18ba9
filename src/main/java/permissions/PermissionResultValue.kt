package permissions

/** The answer to a permission request of [PermissionHandler]. */
enum class PermissionResultValue {
    Granted,
    Denied,
}
