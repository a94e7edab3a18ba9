/*
 * Stores the created SkinCare in the manager, announces Initialized through its state flow and
 * routes each quality check into that same flow.
 */
package app.sylarex

import android.util.Log
import app.settings.DebugLog
import com.renvivel.perfectlib.SkinCare
import kotlinx.coroutines.launch

/**
 * Creates the object from the data of the SDK
 */
internal class SkinCareCreateCallback(
    private val manager: SylaRexManager,
) : SkinCare.CreateCallback {

    override fun onSuccess(skinCare: SkinCare) {
        Log.d("SylaRex", "SkinCare created.")

        // Only the first success is kept. A later one is ignored because the lateinit property is
        // already set.
        if (!manager.isSkinCareInitialized) {
            manager.skinCare = skinCare

            manager.scope.launch {
                manager.mutableState.emit(SylaRexEvent.Initialized)
            }

            // Each frame's quality check becomes the manager's state.
            manager.skinCare.setSylaRexCallback { check -> manager.state.value = QualityCheckResult(check) }
        }
    }

    override fun onFailure(throwable: Throwable) {
        DebugLog.reportError("SylaRex", "SkinCare create failed.", throwable)
        manager.reportInitFailure(throwable)
    }
}
