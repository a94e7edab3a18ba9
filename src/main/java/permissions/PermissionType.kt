package permissions

/**
 * The runtime permissions the missing-permission screen explains.
 */
enum class PermissionType {
    CAMERA,
    POST_NOTIFICATIONS,
}
