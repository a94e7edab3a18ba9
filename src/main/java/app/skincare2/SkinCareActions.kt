package app.skincare2

import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.talsarex.skin_care.ui.SkinCareActivity
import kotlinx.coroutines.launch

/**
 * The skin analysis screen's actions, by kind: 0 (start) and 1 (redo) run [CameraPermissionFlow], which asks
 * for the camera and opens the scan (cancelled with the activity); any other kind restarts the screen with
 * the same intent, so its extras carry over.
 */
class SkinCareActions(private val activity: SkinCareActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0, 1 -> activity.lifecycleScope.launch { CameraPermissionFlow(activity, 0).run() }
            else -> {
                activity.finish()
                activity.startActivity(activity.intent)
            }
        }
    }
}

/** The skin analysis pages' window callbacks, by kind: 1 keeps the screen on while a page asks for it. */
class SkinCareNavCallbacks(private val activity: SkinCareActivity, private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(keep: Boolean) {
        if (keep) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }
}
