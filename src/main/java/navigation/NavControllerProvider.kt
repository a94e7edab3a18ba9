package navigation

import android.app.Activity
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.lifecycle.ActivityTracker
import com.pictime.nocibe.R

/** The navigation of the main screen in front, for code that is not injected, such as plugins. */
object NavControllerProvider {
    /** Null while the activity in front has no main navigation host. */
    fun getNavController(): NavController? {
        val activity: Activity = ActivityTracker.currentActivity() ?: return null
        return runCatching { Navigation.findNavController(activity, R.id.nav_host_main) }.getOrNull()
    }
}
