package app.navigation

import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.lifecycle.ActivityTracker
import com.pictime.nocibe.R

/** The main screen's navigation: the controller of the topmost activity's main navigation host. */
object NavControllerHolder {
    /** Null while the topmost activity has no main navigation host (or no activity is alive). */
    fun current(): NavController? {
        val activity = ActivityTracker.getTopmostActivity() ?: return null
        return try {
            Navigation.findNavController(activity, R.id.nav_host_main)
        } catch (e: RuntimeException) {
            null
        }
    }
}
