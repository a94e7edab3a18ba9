/*
 * Forwards Android activity lifecycle callbacks to a held Capacitor Bridge, but only for
 * activities that are BridgeActivity, and records each forwarded event with a timestamp in an
 * in-memory list. On destroy it marks the bridge inactive, destroys and drops it, and unregisters
 * itself, so one registration covers a single BridgeActivity lifetime. Nothing here assigns
 * bridge, so while it is null the callbacks still record events but forward nothing.
 */
package app.activitylog

import android.app.Activity
import android.app.Application
import android.os.Bundle

import app.lifecycle.LifecycleCallbacksBase
import core.Logger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import com.getcapacitor.Bridge

class BridgeLifecycleTracker(
    val application: Application,
    val createBridgeUseCase: CreateBridgeUseCase,
    val logger: Logger
) : LifecycleCallbacksBase() {

    private companion object

    var bridge: Bridge? = null

    /**
     * Only ever set to false in this class, and activeState exposes it read-only.
     */
    val bridgeActive = MutableStateFlow(false)
    val activeState = bridgeActive.asStateFlow()

    /**
     * Entries are appended in callback order and never removed here, and each one keeps a
     * reference to its activity.
     */
    val events = ArrayList<ActivityTimestamp>()

    fun recordEvent(activity: Activity, label: String) {
        val event = ActivityTimestamp(
            label,
            System.currentTimeMillis(),
            activity,
        )
        events += event
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is BridgeActivity) {
            recordEvent(activity, "onCreate")
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activity is BridgeActivity) {
            // The bridge is marked inactive before it is torn down and dropped.
            bridgeActive.value = false
            bridge?.onDestroy()
            bridge = null
            // After unregistering, no further callbacks reach this tracker, so a later
            // BridgeActivity goes untracked unless the tracker is registered again.
            application.unregisterActivityLifecycleCallbacks(this)
            recordEvent(activity, "onDestroy")
        }
    }

    override fun onActivityPaused(activity: Activity) {
        if (activity is BridgeActivity) {
            bridge?.onPause()
            recordEvent(activity, "onPause")
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (activity is BridgeActivity) {
            bridge?.onResume()
            recordEvent(activity, "onResume")
        }
    }

    /**
     * Unlike the other callbacks, this one records no event.
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        if (activity is BridgeActivity) {
            bridge?.saveInstanceState(outState)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        if (activity is BridgeActivity) {
            bridge?.onStart()
            recordEvent(activity, "onStart")
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (activity is BridgeActivity) {
            bridge?.onStop()
            recordEvent(activity, "onStop")
        }
    }
}
