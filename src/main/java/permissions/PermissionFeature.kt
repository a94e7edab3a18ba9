package permissions

/**
 * The features that can send the user to the missing-permission screen, by its `feature` extra.
 */
enum class PermissionFeature {
    BEAUTY_MIRROR,
    SKIN_ANALYSIS,
    TEXT_CODE_SCANNER,
    PUSH_NOTIFICATIONS,
}
