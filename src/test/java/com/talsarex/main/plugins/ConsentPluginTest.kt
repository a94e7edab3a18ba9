/*
 * Sends three consents through ConsentPlugin.setConsents, then calls closeConsent, and checks the
 * effects on the preferences, on Crashlytics collection and on the push component. A user id is
 * stored under the cdcuid key beforehand, and the push contact sync must carry it. That sync runs
 * off the main thread, so the test polls with sleeps and idling before checking the contact field
 * and the consent state.
 */
package com.talsarex.main.plugins

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.push.state.InitialConsentAccepted
import com.google.common.util.concurrent.a_2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.talsarex.main.DouglasApplication
import host.WebPage
import host.launchMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import push.permission.ApplicationComponentImpl
import pushcore.PushSdkComponent

/** The web page's consent layer switches the app's services and the push consent. */
@RunWith(RobolectricTestRunner::class)
class ConsentPluginTest {

    @Test
    fun consentsSwitchTheServicesAndClosingKeepsThePushConsent() {
        val app = ApplicationProvider.getApplicationContext<DouglasApplication>()
        val bridge = launchMainActivity().get().webBridge.bridge!!
        val component = app.generatedComponent() as ApplicationComponentImpl
        val prefs = component.appPreferencesProvider.get()
        // commit() writes synchronously, so the id is stored before any consent is set.
        prefs.prefs.edit().putString(prefs.keys.cdcuid, "user-42").commit()
        // One entry has a null name, and the call must still resolve.
        val consents = """[{"id":"adjust","status":true,"name":"Adjust"},{"id":"crashlytics","status":false,"name":null},{"id":"push","status":true,"name":"Push"}]"""

        // The consents travel as a JSON string inside the options object, not as a JSON array.
        val set = WebPage.call(bridge, "ConsentPlugin", "setConsents", org.json.JSONObject().put("consents", consents).toString())
        val close = WebPage.call(bridge, "ConsentPlugin", "closeConsent")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, set.resolved.size)
        assertEquals(1, close.resolved.size)
        assertTrue(prefs.sharedPreferences.getBoolean(prefs.keys.adjustEnabled, false))
        assertTrue(prefs.sharedPreferences.getBoolean(prefs.keys.zenvotoPushConsent, false))
        assertFalse(FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled)
        assertEquals(app.getString(com.pictime.nocibe.R.string.push_application_code), (a_2.A() as PushSdkComponent).configInternal.applicationCode)
        // A granted push consent syncs the push SDK's contact from the stored user id, off the main thread.
        val contact = (a_2.A() as PushSdkComponent).contactService
        val deadline = System.currentTimeMillis() + 5_000
        while (contact.contactFieldValue != "user-42" && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("user-42", contact.contactFieldValue)
        // Closing after the grant leaves the push consent at InitialConsentAccepted.
        assertEquals(InitialConsentAccepted, component.pushConsentStateHolderProvider.get().state)
    }
}
