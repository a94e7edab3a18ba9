package permissions

import android.Manifest

/** The camera, as the permission a feature asks [PermissionHandler] for. */
object CameraPermission {
    const val name = Manifest.permission.CAMERA
}
