// Stand-in for the push SDK's activity lifecycle callbacks under their merged name (the real SDK is not
// served): the SDK's initializer registers them (kind 1); they keep the activity in front in the SDK,
// where its in-app parts would show.
package lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.google.common.util.concurrent.a_2
import com.zenvoto.ZenvotoSdkInitializer
import pushcore.PushSdkComponent

class ApplyFlingContinuation(
    private val initializer: ZenvotoSdkInitializer,
    private val kind: Int,
) : Application.ActivityLifecycleCallbacks {

    override fun onActivityResumed(activity: Activity) {
        (a_2.A() as PushSdkComponent).currentActivity.set(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        (a_2.A() as PushSdkComponent).currentActivity.compareAndSet(activity, null)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
}
