package app.events2

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.lifecycle.ActivityTracker
import app.settings.DebugLog
import com.talsarex.hybrid.event.NativeToWebEvent
import kotlinx.serialization.json.Json

class EventDispatcher {
    companion object {
        /**
         * This method attempts to dispatch an Event to the WebApp.
         * Returns the sent [Intent], or [Unit] if no Activity was alive.
         */
        @JvmStatic
        fun dispatch(event: NativeToWebEvent): Any {
            // Any live Activity only supplies the package name and Context here; with none, the
            // event is reported to DebugLog and dropped, not queued.
            val activity = ActivityTracker.currentActivity()
            if (activity != null) {
                val intent = Intent("com.talsarex.native.event")
                    .setPackage(activity.packageName)
                    .putExtra(
                        "native_to_web_event",
                        Json.encodeToString(NativeToWebEvent.serializer(), event)
                    )
                // LocalBroadcastManager delivers only to receivers in this process, registered for
                // the "com.talsarex.native.event" action.
                LocalBroadcastManager.getInstance(activity).sendBroadcast(intent)
                return intent
            } else {
                DebugLog.reportException(
                    "EventDispatcher",
                    IllegalStateException("could not dispatch event $event: it looks like no Activities are alive")
                )
                return Unit
            }
        }
    }
}
