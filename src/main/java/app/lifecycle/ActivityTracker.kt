package app.lifecycle

import android.app.Activity
import android.os.Bundle

/**
 * Keeps the activities that are alive, in the order they were created. Registered with the
 * application's activity lifecycle callbacks.
 */
object ActivityTracker : LifecycleCallbacksBase() {
    val aliveActivities = ArrayList<Activity>()

    /** The most recently created activity that is still alive, or null. */
    fun getTopmostActivity(): Activity? = aliveActivities.lastOrNull()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        aliveActivities += activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        aliveActivities -= activity
    }
}
