/*
 * Asks for camera access or starts UI event collection, depending on caseId. For case 0, the
 * activity's permission handler is asked for camera access: if granted, the app navigates to the
 * skin-analysis intro route, and if denied, it opens the no-permission screen. Other cases suspend
 * in repeatOnLifecycle(STARTED), which restarts the collectors on each start and cancels them on
 * stop.
 */
package app.skincare2

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.talsarex.permission.ui.NoPermissionActivity
import com.talsarex.skin_care.ui.SkinCareActivity
import navoptions.NavOptionsConfig
import permissions.CameraPermission
import permissions.PermissionResultValue

class CameraPermissionFlow(private val activity: SkinCareActivity, private val caseId: Int) {
    suspend fun run() {
        when (caseId) {
            0 -> {
        // The request suspends until a result arrives, and only the Denied and Granted values are
        // acted on.
        when (activity.permissionHandler.requestPermission(CameraPermission)) {
           // The extras carry the camera permission name and the feature key to the launched
           // screen, whose result returns through activityResultLauncher.
           PermissionResultValue.Denied -> activity.activityResultLauncher.launch(android.content.Intent(activity, NoPermissionActivity::class.java).addFlags(android.content.Intent.FLAG_ACTIVITY_NO_ANIMATION).putExtra("permission", android.Manifest.permission.CAMERA).putExtra("feature", "skin_analysis"))
           PermissionResultValue.Granted -> activity.navController.navigate("skin_analysis_with_intro_overlay", NavOptionsConfig(4))
        }
        }
        1 -> {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) { UiEventCollector(activity, 1).run(this) }
        }
        else -> {
        // Passing 3 falls to the collector's else branch, which watches isCapturingFlow.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) { UiEventCollector(activity, 3).run(this) }
        }
        }
    }
}
