/*
 * Shared hub for the skin analysis: callbacks set skinCare and write events into one state flow,
 * which starts as null.
 */
package app.sylarex

import android.content.Context
import android.util.Log
import com.renvivel.perfectlib.SkinCare
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Holds the SkinCare instance and the state of the skin analysis.
 */
class SylaRexManager(
    val appContext: Context?,
    val scope: CoroutineScope
) {
    companion object {}

    lateinit var skinCare: SkinCare

    /** Whether [skinCare] has already been set. */
    internal val isSkinCareInitialized: Boolean
        get() = ::skinCare.isInitialized

    val mutableState: MutableStateFlow<SylaRexEvent?> = MutableStateFlow(null)

    /**
     * This is the same instance as mutableState, so a write through either one is seen by both.
     */
    val state: MutableStateFlow<SylaRexEvent?> = mutableState

    fun reportInitFailure(t: Throwable) {
        scope.launch {
            // The event carries null, so the throwable only reaches the log below.
            mutableState.emit(SylaRexEvent.Error(null))
        }
        Log.d("###", "PerfectLibNotInitializedException called with: $t")
    }
}
