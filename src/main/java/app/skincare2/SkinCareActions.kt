package app.skincare2

import android.Manifest
import android.view.WindowManager
import com.talsarex.skin_care.ui.SkinCareActivity

/**
 * The skin analysis screen's actions, by kind: 0 (start) and 1 (redo) ask for the camera, which the
 * scan needs; any other kind restarts the screen with the same intent, so its extras carry over.
 */
class SkinCareActions(private val activity: SkinCareActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0, 1 -> activity.activityResultLauncher.launch(Manifest.permission.CAMERA)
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
