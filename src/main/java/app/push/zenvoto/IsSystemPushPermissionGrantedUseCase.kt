package app.push.zenvoto

import permissions.PermissionRequester

/**
 * Use case to retrieve the system push permission status.
 */
class IsSystemPushPermissionGrantedUseCase(
    private val permissionContract: PermissionRequester,
)
