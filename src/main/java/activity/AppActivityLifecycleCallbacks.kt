/*
 * Points the shared activityHolder at the most recently created or resumed activity through a weak
 * reference, and passes creation and destruction on to ActivityTracker; the other callbacks do
 * nothing.
 */
package activity

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.activity.activityHolder
import app.lifecycle.ActivityTracker
import java.lang.ref.WeakReference

/** Keeps app.activity.activityHolder pointing at the activity in front, and ActivityTracker's list of live activities. */
object AppActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activityHolder.value = WeakReference(activity)
        ActivityTracker.onActivityCreated(activity, savedInstanceState)
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        activityHolder.value = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        ActivityTracker.onActivityDestroyed(activity)
        // Cleared only when the destroyed activity is the one held, so a background activity's
        // destroy leaves a newer resumed one in place.
        if (activityHolder.value?.get() === activity) activityHolder.value = WeakReference(null)
    }
}
