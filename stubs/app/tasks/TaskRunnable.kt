// Stand-in for the fraud SDK's background task (the real SDK is not served; the app's location
// listener hands it to the SDK's executor): kind 5 tracks a location reading.
package app.tasks

import android.content.Context
import android.location.Location
import com.aldabex.mobile.fortersdk.x_2

/** Work of kind [kind] on [payload], for the SDK started in [context]. */
class TaskRunnable(
    @JvmField val context: Context,
    @JvmField val kind: Int,
    @JvmField val payload: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            // A copy is tracked, so later changes to the caller's Location don't reach the SDK.
            5 -> x_2.d.h(Location(payload as Location))
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
