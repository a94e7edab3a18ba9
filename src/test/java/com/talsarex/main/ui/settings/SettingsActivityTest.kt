/*
 * Builds the settings screen and checks three paths. With permission granted, the push switch
 * stores the campaign flag in the push preferences, the cookie row sets a consent flag and sends a
 * ShowConsent event, and the licence row opens the licence screen. Without notification
 * permission, the push switch opens the permission screen instead. The developer view model stores
 * an environment and sends an EnvironmentChangeEvent. Events for the web app are caught by a
 * receiver that webEvents registers on a local broadcast action before the screen acts.
 */
package com.talsarex.main.ui.settings

import android.Manifest
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.core.app.ApplicationProvider
import com.talsarex.main.DouglasApplication
import com.talsarex.main.ui.oss.OssLicensesActivity
import com.talsarex.permission.ui.NoPermissionActivity
import host.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import push.permission.ApplicationComponentImpl

/** The settings screen stores the push choice, asks the web app for the consent dialog and opens the licences. */
@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    private val app: DouglasApplication = ApplicationProvider.getApplicationContext()
    private val component = app.generatedComponent() as ApplicationComponentImpl

    /** The events sent to the web app from now on. */
    private fun webEvents(): List<String> {
        // The receiver keeps filling the list after it has been returned, so callers hold a live
        // view of later broadcasts.
        val events = mutableListOf<String>()
        // The receiver stays registered for the rest of the test and hears only the
        // com.talsarex.native.event action.
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Records each broadcast's native_to_web_event extra, or an empty string when the
                // extra is absent.
                events += intent.getStringExtra("native_to_web_event").orEmpty()
            }
        }, IntentFilter("com.talsarex.native.event"))
        return events
    }

    @Test
    fun pushToggleIsStoredCookiesAskForConsentAndLicencesOpen() {
        val prefs = component.appPreferencesProvider.get()
        // A stored cdcuid puts a logged-in user in place before the screen is built.
        prefs.prefs.edit().putString(prefs.keys.cdcuid, "cdc-1").commit()
        // Granting POST_NOTIFICATIONS lets the switch turn push on directly.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Registered before any click, so the ShowConsent event is caught.
        val events = webEvents()

        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        assertTrue(Screen.texts(activity).toString(), Screen.texts(activity).containsAll(listOf("Settings", "NOTIFICATIONS", "Cookie settings", "Show open source licences")))

        // The single click is expected to turn the campaign flag true.
        Screen.click(activity, "Push notifications")
        val push = component.pushPreferencesProvider.get()
        assertTrue(push.prefs.getBoolean(push.keys.pushCampaignEnabled, false))

        Screen.click(activity, "Cookie settings")
        // The consent flag records that the dialog was asked for from the settings.
        assertTrue(prefs.prefs.getBoolean(prefs.keys.consentShownFromSettings, false))
        assertTrue(events.toString(), events.any { "ShowConsent" in it })

        Screen.click(activity, "Show open source licences")
        assertEquals(OssLicensesActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    /** Without the system's notification permission the push switch stays off and the permission screen opens. */
    @Test
    fun pushWithoutSystemPermissionOpensThePermissionScreen() {
        val prefs = component.appPreferencesProvider.get()
        prefs.prefs.edit().putString(prefs.keys.cdcuid, "cdc-1").commit()
        // Here notifications are switched off at the notification manager rather than a permission
        // being withheld.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

        Screen.click(activity, "Push notifications")
        // Drains the looper so the start of the permission screen has been recorded.
        shadowOf(Looper.getMainLooper()).idle()

        val push = component.pushPreferencesProvider.get()
        // The false default cannot tell an absent flag from a stored false, but either one means
        // push is off.
        assertEquals(false, push.prefs.getBoolean(push.keys.pushCampaignEnabled, false))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(NoPermissionActivity::class.java.name, started.component?.className)
        // The permission screen is told which permission it is about through the permission extra.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, started.getStringExtra("permission"))
    }

    /** The developer settings (the same screen's second view model) store the environment and tell the web app. */
    @Test
    fun anEnvironmentChangeIsStoredAndSentToTheWebApp() {
        val events = webEvents()
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // ViewModelProvider on the activity returns the activity's own instance, so events sent
        // here act on the live screen.
        val devSettings = ViewModelProvider(activity)[DevSettingsViewModel::class.java]

        devSettings.handleEvent(OnEnvironmentChangeSelected("S1"))
        // Drains the looper before checking, so a store or broadcast queued there has run.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("S1", component.appPreferencesProvider.get().environment)
        assertTrue(events.toString(), events.any { "EnvironmentChangeEvent" in it })

        devSettings.handleEvent(OnToggleSwipeToDeleteInboxClick)
        // The toggle is visible in uiState at once, without draining the looper.
        assertTrue(devSettings.uiState.value.isSwipeToDeleteInboxEnabled)
    }
}
