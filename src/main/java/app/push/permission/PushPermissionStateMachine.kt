package app.push.permission

import androidx.core.content.edit
import app.push.PushPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import permissionevents.PermissionEvent
import permissionevents.PermissionEventDenied
import permissionevents.PermissionEventGranted

/**
 * The push permission state: granted or denied, or null before the first event. Each state is
 * also stored under the push permission state key.
 */
class PushPermissionStateMachine(private val pushPreferences: PushPreferences) {
    private val _state = MutableStateFlow<PermissionEvent?>(null)
    val state: StateFlow<PermissionEvent?> = _state.asStateFlow()

    /** The permission screen's one-off UI events (`StateEmitterCoroutine` emits them). */
    @JvmField
    val uiEventEmitter = pushstate.UiEventEmitter()

    fun transition(event: PermissionEvent) {
        _state.value = event
        val stored = when (event) {
            PermissionEventGranted -> "granted"
            PermissionEventDenied -> "denied"
        }
        pushPreferences.prefs.edit {
            putString(pushPreferences.keys.pushPermissionState, stored)
        }
    }
}
