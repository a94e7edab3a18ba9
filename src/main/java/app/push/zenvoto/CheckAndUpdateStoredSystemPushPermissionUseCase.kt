/*
 * Compares the current notification permission and default channel status with the values stored
 * in push preferences. Only when they differ does it write the new values, set a changed flag,
 * move the permission state machine and log the result. The permission check is a suspend call run
 * with runBlocking, so checkAndUpdateStoredPermission blocks its caller's thread until it returns.
 * Nothing is written or transitioned when the stored pair matches the current one.
 */
package app.push.zenvoto

import androidx.core.content.edit
import app.push.PushPreferences
import app.push.permission.PushPermissionStateMachine
import app.settings.logDebug
import com.talsarex.push.preferences.SystemPushPermissionStatus
import kotlinx.coroutines.runBlocking
import permissionevents.PermissionEventDenied
import permissionevents.PermissionEventGranted
import push.settings.PushPreferencesHolder

/**
 * Checks the system push permission and the channel status and updates the stored values when they changed.
 */
class CheckAndUpdateStoredSystemPushPermissionUseCase(
    private val isSystemPushPermissionGrantedUseCase: IsSystemPushPermissionGrantedUseCase,
    private val isPushChannelActiveUseCase: NotificationChannelChecker,
    private val pushPreferences: PushPreferences,
    private val updateSystemPushPreferencesUseCase: PushPreferencesHolder,
    private val stateMachine: PushPermissionStateMachine,
) {

    companion object

    fun checkAndUpdateStoredPermission() {
        val isPermissionGranted = runBlocking { isSystemPushPermissionGrantedUseCase() }
        val isChannelActive =
            isPushChannelActiveUseCase.checkDefaultChannelStatus() == ChannelStatus.ACTIVE

        val keys = pushPreferences.keys
        // The stored pair is read with false as the default for missing keys and compared with the
        // current pair through equals.
        val statusChanged = SystemPushPermissionStatus(
            pushPreferences.prefs.getBoolean(keys.pushPermissionGranted, false),
            pushPreferences.prefs.getBoolean(keys.channelActive, false),
        ) != SystemPushPermissionStatus(isPermissionGranted, isChannelActive)

        if (statusChanged) {
            val optInPreferences = updateSystemPushPreferencesUseCase.pushPreferences
            // The permission flag goes to the holder's preferences under its own key, while the
            // channel and changed flags go to pushPreferences.
            optInPreferences.prefs.edit {
                putBoolean(optInPreferences.keys.pushPermissionGranted, isPermissionGranted)
            }
            pushPreferences.prefs.edit {
                putBoolean(keys.channelActive, isChannelActive)
            }

            pushPreferences.prefs.edit {
                // statusChanged is always true inside this branch, so this flag is only ever set
                // to true here.
                putBoolean(keys.haveSystemPushPermissionChanged, statusChanged)
            }
            // The event is granted only when both the permission and the channel are active; any
            // other combination sends a denied event.
            stateMachine.transition(
                if (isPermissionGranted && isChannelActive) PermissionEventGranted
                else PermissionEventDenied,
            )

            logDebug(
                "CheckAndUpdateStoredSystemPushPermissionUseCase",
                "Current push permission status:\n" +
                    "system push permission = ${if (isPermissionGranted) "GRANTED" else "NOT GRANTED"}\n" +
                    "channel = ${if (isChannelActive) "ACTIVE" else "NOT ACTIVE"}",
            )
        }
    }
}
