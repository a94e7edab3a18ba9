package app.lifecycle

import android.app.Activity
import android.os.Bundle
import app.activity.activityHolder

/**
 * Keeps the activities that are alive, in the order they were created. The application's
 * activity.AppActivityLifecycleCallbacks forwards their creation and destruction here.
 */
object ActivityTracker : LifecycleCallbacksBase() {
    val aliveActivities = ArrayList<Activity>()

    /** The most recently created activity that is still alive, or null. */
    fun getTopmostActivity(): Activity? = aliveActivities.lastOrNull()

    /**
     * The activity last created or resumed (app.activity.activityHolder) while it is alive, else the topmost
     * alive one; null when no activity is alive.
     */
    fun currentActivity(): Activity? = activityHolder.value?.get() ?: getTopmostActivity()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        aliveActivities += activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        aliveActivities -= activity
    }
}
