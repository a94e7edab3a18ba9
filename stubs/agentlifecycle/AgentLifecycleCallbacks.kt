// Stand-in for the monitoring agent's (Evtetra) activity and memory callbacks (the real agent is not served):
// keeps the name of the activity in front and the last memory trim level.
package agentlifecycle

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.res.Configuration
import android.os.Bundle

class AgentLifecycleCallbacks : Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {

    /** Class name of the resumed activity, null while none is resumed. */
    @Volatile
    var currentActivity: String? = null
        private set

    /** The level of the last onTrimMemory call, -1 before any. */
    @Volatile
    var lastTrimLevel: Int = -1
        private set

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity.javaClass.name
    }

    override fun onActivityPaused(activity: Activity) {
        if (currentActivity == activity.javaClass.name) {
            currentActivity = null
        }
    }

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onConfigurationChanged(newConfig: Configuration) {}

    @Deprecated("Deprecated in Java")
    override fun onLowMemory() {}

    override fun onTrimMemory(level: Int) {
        lastTrimLevel = level
    }
}
