/*
 * Routes several settings-screen callbacks through one function object: kind picks the branch, and
 * receiver is the object that branch captured. Kind 0 handles developer actions on
 * DevSettingsViewModel by opening activities, writing preferences, mirroring toggles into UI state
 * and restarting the process. Kind 1 starts an Intent from SettingsActivity. Kind 2 labels a
 * semantics node, and kind 3 runs a captured function. Any other kind handles main-menu actions on
 * SettingsViewModel by navigating or launching coroutines. Receiver and argument are cast without
 * checks, so a kind paired with the wrong objects throws ClassCastException.
 */
package com.talsarex.main.ui.settings

import android.content.Intent
import android.util.Log
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.testTag
import androidx.lifecycle.viewModelScope
import com.talsarex.hybrid.event.NativeToWebEvent
import com.talsarex.main.ui.settings.debug.InStoreDetectionDevActivity
import com.talsarex.main.ui.settings.url_override.StorefrontUrlOverrideActivity
import com.talsarex.scanner.ui.TextCodeScannerActivity
import app.events2.EventDispatcher
import com.talsarex.inbox.ui.InboxActivity
import com.talsarex.skin_care.ui.SkinCareActivity
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.launch
import pushcontext.TestPushContext
import pushhandler.PushMessageHandler

/**
 * Callbacks of the settings screens that share one class; [kind] selects
 * which callback runs and [receiver] is the object it captured.
 */
class DebugActionHandler(
    @JvmField val receiver: Any?,
    @JvmField val kind: Int,
) : (Any?) -> Any? {

    /**
     * Each branch casts receiver and arg to the types its kind expects, and invoke returns Unit
     * whenever no branch throws.
     */
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                // Actions of the developer section of the settings screen
                val viewModel = receiver as DevSettingsViewModel
                val action = arg as SettingsAction
                val mutableUiState = viewModel.mutableUiState
                val restartProcessUseCase = viewModel.restartProcessUseCase
                val openActivityUseCase = viewModel.openActivityUseCase
                val appPreferences = viewModel.appPreferences
                // Actions without data are matched by equality and actions carrying data by type
                // check, and an action that matches no case does nothing.
                when {
                    // Hands the session helper a fixed iCalendar text holding a single event.
                    action == OnAddCalendarEventClick -> viewModel.sessionHelper.openCalendarEvent("BEGIN:VCALENDAR\nVERSION:2.0\nBEGIN:VEVENT\nSUMMARY:Sample Event\nDTSTART:20240522T090000Z\nDTEND:20240522T100000Z\nEND:VEVENT\nEND:VCALENDAR\n")
                    // DevException propagates out of invoke to whoever called this callback.
                    action == OnCrashAppClick -> throw DevException()
                    // runDebugTask runs in a coroutine on viewModelScope, so it is cancelled
                    // together with the view model.
                    action == OnRunDebugTaskClick -> viewModel.viewModelScope.launch { viewModel.runDebugTask() }
                    action == OnOpenTextCodeScannerClick -> {
                        val context = viewModel.textCodeScannerLauncher.openTextCodeScannerUseCase.context
                        val intent = Intent(context, TextCodeScannerActivity::class.java)
                        // NEW_TASK lets startActivity work from the use case's context, which need
                        // not be an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                    }
                    action == OnOpenSeldaRoClick -> openActivityUseCase.open(com.talsarex.seldaro.ui.SeldaRoActivity::class.java)
                    action is OnEnvironmentChangeSelected -> {
                        val editor = appPreferences.prefs.edit()
                        editor.putString(appPreferences.keys.environment, action.envCode)
                        // commit writes synchronously, so the new environment code is on disk
                        // before EnvironmentChangeEvent is dispatched.
                        editor.commit()
                        EventDispatcher.dispatch(NativeToWebEvent.EnvironmentChangeEvent)
                    }
                    action == OnOpenStorefrontUrlOverrideClick -> openActivityUseCase.open(StorefrontUrlOverrideActivity::class.java)
                    action == OnOpenInboxClick -> openActivityUseCase.open(InboxActivity::class.java)
                    action == OnOpenSkinCareClick -> openActivityUseCase.open(SkinCareActivity::class.java)
                    action == OnOpenInStoreDetectionClick -> openActivityUseCase.open(InStoreDetectionDevActivity::class.java)
                    action == OnToggleForceConsentPopupClick -> {
                        val keys = appPreferences.keys
                        // A missing key reads as false, so the first toggle stores true and each
                        // later toggle flips the stored value.
                        val newValue = !appPreferences.prefs.getBoolean(keys.forceConsentPopup, false)
                        val editor = appPreferences.prefs.edit()
                        editor.putBoolean(keys.forceConsentPopup, newValue)
                        editor.apply()
                        // Re-reads the UI state and retries until compareAndSet succeeds, so an
                        // update made between the read and the write is not overwritten.
                        do {
                            val value = mutableUiState.value
                        } while (!mutableUiState.compareAndSet(value, value.copy(forceConsentPopup = newValue)))
                    }
                    action == OnToggleShowMarketingConsentTogglesClick -> {
                        val keys = appPreferences.keys
                        val newValue = !appPreferences.prefs.getBoolean(keys.showMarketingConsentToggles, false)
                        val editor = appPreferences.prefs.edit()
                        editor.putBoolean(keys.showMarketingConsentToggles, newValue)
                        editor.apply()
                        do {
                            val value = mutableUiState.value
                        } while (!mutableUiState.compareAndSet(value, value.copy(showMarketingConsentToggles = newValue)))
                        // Unlike the consent-popup toggle, this toggle also restarts the process,
                        // passing 300L to the use case just as both version-name branches do.
                        restartProcessUseCase.execute(300L)
                    }
                    action is OnSendZenvotoTestPushClick -> {
                        // Builds a local push message and passes it to the Zenvoto handling
                        val localTestPushSender = viewModel.localTestPushSender
                        val data = mapOf(
                            "notification.channel_id" to "com.zenvoto.default",
                            "ems.sid" to "a151d_z1djSidb4xYW",
                            "notification.body" to "Some interesting message!",
                            "ems.multichannel_id" to "28134",
                            "ems.tap_actions.default_action.payload" to "{\"url\":\"${action.deeplinkUrl}\"}",
                            "ems.tap_actions.default_action.name" to "DeepLink",
                            "ems.tap_actions.default_action.type" to "MEAppEvent",
                            "ems.notification_method.collapse_key" to "test_push_id",
                            "ems.version" to "fcmv1",
                            "ems.root_params" to "{\"ttl\":7200,\"channel_id\":\"com.emarsys.default\",\"u\":{}}",
                            "notification.image" to "https://media.shop.example/medias/a0ce41e3-6b0a-5848-8888-bb59c4230341.jfif.jpg?context=bWFzdGVyfGltYWdlc3wxMjA1MjR8aW1hZ2UvanBlZ3xhR0V5TDJneU5TODJOakUyTWpJd09EWTJPVGN5Tmk5aE1HTmxOREZsTXkwMllqQmhMVFU0TkRndE9EZzRPQzFpWWpVNVl6UXlNekF6TkRFdWFtWnBaZ3xlYjY1NzM3NDIzOTUyOTczYTVlZjEzYzk3M2E5MzViODUwNTQ5N2UxY2IwMmUwNzk1NWEwZjE0MjM3YjBjZmQ2",
                            "notification.title" to "Local Test Push! 🥳",
                            "ems.silent" to "false",
                            "ems.message_id" to "a151d_z1djSidb4xYW.1725626092623590722699.7ef281e6e4edca5118ef19e1d986b0781ac03ef8",
                        )

                        // The message is built locally with a fixed message id, collapse key and a
                        // ttl of 7200, and is only handed to PushMessageHandler below.
                        val remoteMessage = RemoteMessage.Builder("YOUR_FCM_SENDER_ID")
                            .setMessageId("0:1725626092754422%bb614ab3d80ad8aa")
                            .setCollapseKey("test_push_id_local")
                            .setTtl(7200)
                            .setData(data)
                            .build()

                        // Logs the value returned by handleMessage, with TestPushContext wrapping
                        // the local test sender.
                        Log.d("ZenvotoTest", "Notification handled by Zenvoto: " + PushMessageHandler.handleMessage(TestPushContext(localTestPushSender), remoteMessage))
                    }
                    action is OnApplyOverrideVersionNameClick -> {
                        val editor = appPreferences.prefs.edit()
                        // Stores the entered version name as the override, and the process restart
                        // follows it.
                        editor.putString(appPreferences.keys.appVersionNameOverride, action.versionName)
                        editor.apply()
                        restartProcessUseCase.execute(300L)
                    }
                    action is OnResetOverrideVersionNameClick -> {
                        val keys = appPreferences.keys
                        // Writes and restarts only when an override is stored, so resetting with
                        // nothing stored neither touches preferences nor restarts.
                        if (appPreferences.prefs.getString(keys.appVersionNameOverride, null) != null) {
                            val editor = appPreferences.prefs.edit()
                            // On Android SharedPreferences, putting a null string removes the key,
                            // which brings back the default version name lookup.
                            editor.putString(keys.appVersionNameOverride, null)
                            editor.apply()
                            restartProcessUseCase.execute(300L)
                        }
                    }
                }
            }
            1 -> {
                // Kind 1: receiver is the settings activity, which launches whatever Intent it is
                // given.
                val context = receiver as SettingsActivity
                val intent = arg as Intent
                context.startActivity(intent)
            }
            2 -> {
                // Kind 2: receiver is the description text, which is set on the semantics node
                // together with a fixed test tag.
                val description = receiver as String
                val semantics = arg as SemanticsPropertyReceiver
                semantics.contentDescription = description
                semantics.testTag = "settings_screen_country_selection_title"
            }
            // Kind 3 ignores arg and only runs the captured no-argument function.
            3 -> {
                (receiver as Function0<*>).invoke()
            }
            else -> {
                // Actions of the main settings screen
                val settingsViewModel = receiver as SettingsViewModel
                // Any other kind treats arg as a main-menu action, and an action that matches none
                // of the cases is ignored.
                val action = arg as SettingsMenuAction
                when {
                    action == OnOpenSourceLicensesClick -> settingsViewModel.navigateTo(SettingsDestinations.OpenSource)
                    // Sign-out, cache clearing and the push toggle run in coroutines on
                    // viewModelScope, while the navigation actions call navigateTo directly.
                    action == OnSignOutClick -> settingsViewModel.viewModelScope.launch { settingsViewModel.signOut() }
                    action == OnTenantSelectionClick -> settingsViewModel.navigateTo(SettingsDestinations.TenantSelection)
                    action == OnConsentSettingsClick -> settingsViewModel.navigateTo(SettingsDestinations.ConsentSettings)
                    action == OnClearCacheClick -> settingsViewModel.viewModelScope.launch { settingsViewModel.clearCache() }
                    action == OnPushToggleClick -> settingsViewModel.viewModelScope.launch { settingsViewModel.pushPermissionHandler.toggle() }
                }
            }
        }
        // Returning Unit satisfies the (Any?) -> Any? signature.
        return Unit
    }
}
