package app.push.permission

import androidx.core.content.edit
import app.events2.EventDispatcher
import app.push.PushPreferences
import app.push.zenvoto.IsSystemPushPermissionGrantedUseCase
import com.talsarex.hybrid.event.NativeToWebEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The settings screen's push switch: the user's choice of push campaigns, stored in the push
 * preferences (and sent to CDC from there). Push can only be turned on while the system lets the
 * app post notifications; otherwise [permissionEvents] asks for that permission.
 */
class PushPermissionController(
    private val pushPreferences: PushPreferences,
    private val isSystemPushPermissionGranted: IsSystemPushPermissionGrantedUseCase,
) {
    private val enabled = MutableStateFlow(pushPreferences.prefs.getBoolean(pushPreferences.keys.pushCampaignEnabled, false))

    /** Whether push is on; follows every change. */
    val permissionStateFlow: StateFlow<Boolean> = enabled.asStateFlow()

    private val permissionRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** One value each time turning push on needs the system permission first. */
    val permissionEvents: SharedFlow<Unit> = permissionRequests.asSharedFlow()

    /** Whether the switch sent the user to the system's notification settings. */
    val settings = MutableStateFlow(false)

    /** Where the push-permission dialog's actions send their events (SettingsActionHandler kind 6). */
    val eventDispatcher get() = EventDispatcher

    /** Turns push on for the dialog's "enable" action. */
    val notificationEnabler get() = this

    suspend fun enable() {
        if (!enabled.value) toggle()
    }

    /** Turns push off, or on when the system allows it; the web app learns the decision. */
    suspend fun toggle() {
        val turnOn = !enabled.value
        if (turnOn && !isSystemPushPermissionGranted()) {
            permissionRequests.emit(Unit)
            return
        }
        pushPreferences.prefs.edit { putBoolean(pushPreferences.keys.pushCampaignEnabled, turnOn) }
        enabled.value = turnOn
        EventDispatcher.dispatch(NativeToWebEvent.PushPermissionDecision(turnOn))
    }
}
