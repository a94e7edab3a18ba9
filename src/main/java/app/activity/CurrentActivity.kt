package app.activity

import android.app.Activity
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

/**
 * Global holder for the current Activity instance.
 */
@JvmField
val activityHolder = MutableStateFlow<WeakReference<Activity?>?>(null)

/**
 * Suspends until an Activity reference has been set and returns the referenced Activity, if still alive.
 */
suspend fun awaitActivity(): Activity? {
    // Skips the initial null and suspends until a reference is set.
    val weakActivity = activityHolder.first { it != null }
    // Null when the Activity was already collected or the reference holds null.
    return weakActivity?.get()
}
