package startup

import androidx.appcompat.app.AppCompatActivity
import app.activitylog.BridgeLifecycleTracker
import com.talsarex.hybrid.capacitor.WebAppStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Starts the web bridge of [activity] on [webBridge]; [scope] runs what follows the start.
 */
class AppStart(
    val webBridge: BridgeLifecycleTracker,
    val activity: AppCompatActivity,
    val scope: CoroutineScope,
) {
    private val _webAppStatus = MutableStateFlow(WebAppStatus.UNAVAILABLE)
    val webAppStatus: StateFlow<WebAppStatus> = _webAppStatus.asStateFlow()

    /**
     * Mirrors the bridge's active flag as the web app status until the scope ends.
     */
    suspend fun publishBridgeStatus() {
        webBridge.activeState.collect { active ->
            _webAppStatus.value = if (active) WebAppStatus.BRIDGE_READY else WebAppStatus.UNAVAILABLE
        }
    }
}
