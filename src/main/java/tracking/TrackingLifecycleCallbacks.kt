/*
 * Counts the activities that are between onActivityStarted and onActivityStopped, and publishes
 * whether that count is above zero as a StateFlow. The other lifecycle callbacks do nothing. The
 * object has to be registered with the Application to receive any callbacks.
 */
package tracking

import android.app.Activity
import android.app.Application
import android.os.Bundle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Counts the started activities, so tracking knows whether the app is in the foreground. */
class TrackingLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    private var startedActivities = 0
    private val foreground = MutableStateFlow(false)
    val isInForeground: StateFlow<Boolean> = foreground.asStateFlow()

    override fun onActivityStarted(activity: Activity) {
        startedActivities++
        foreground.value = true
    }

    override fun onActivityStopped(activity: Activity) {
        // The count is clamped at zero, so a stop without a matching start cannot make it
        // negative. For example, going from 1 to 0 sets foreground to false, while going from 2 to
        // 1 keeps it true.
        startedActivities = maxOf(0, startedActivities - 1)
        foreground.value = startedActivities > 0
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
