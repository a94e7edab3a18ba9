/*
 * Exercises the settings plugin through the bridge: the JSON answer of getAppInfo, getFeatureFlags
 * writing the onboarding flag into the default shared preferences, and transition starting the
 * settings screen. getAppInfo answers later than the call, so awaitAnswer polls for it, while
 * getFeatureFlags is asserted right after the call. The second test depends on getAppInfo's params
 * being cached for a short time and spaces its two calls past that time.
 */
package com.talsarex.main.plugins

import android.content.Context
import android.os.Looper
import com.getcapacitor.Bridge
import host.WebPage
import host.launchMainActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The web page reads the app info, stores the onboarding flag and opens the settings. */
@RunWith(RobolectricTestRunner::class)
class SettingsPluginTest {

    /**
     * Polls at most 200 times with 25 ms sleeps, about 5 s in all, draining the main looper each
     * time. It returns quietly on timeout, leaving getAppInfo's single() to fail on an empty list.
     */
    private fun awaitAnswer(answers: WebPage.Answers) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (answers.resolved.isNotEmpty() || answers.rejected.isNotEmpty()) return
            Thread.sleep(25)
        }
    }

    private fun getAppInfo(bridge: Bridge): JSONObject {
        val answers = WebPage.call(bridge, "SettingsPlugin", "getAppInfo")
        awaitAnswer(answers)
        // single() fails on no answer and on more than one answer alike.
        return JSONObject(answers.resolved.single())
    }

    @Test
    fun appInfoFlagAndSettingsTransition() {
        val activity = launchMainActivity().get()
        val bridge = activity.webBridge.bridge!!

        val data = getAppInfo(bridge)
        assertEquals(activity.packageName, data.getString("appName"))
        assertEquals(bridge.webView.settings.userAgentString, data.getString("userAgent"))
        assertTrue(data.getString("deviceOs").startsWith("Android "))
        // No Play services here, so no advertising id: the key is left out rather than sent empty.
        assertFalse(data.has("advertiserId"))

        // The package name plus _preferences is the file name of the default shared preferences,
        // which is where the flag is read from.
        val prefs = activity.getSharedPreferences(activity.packageName + "_preferences", Context.MODE_PRIVATE)
        val flags = WebPage.call(bridge, "SettingsPlugin", "getFeatureFlags", """{"showAppOnboardingFlow":true}""")
        assertEquals(1, flags.resolved.size)
        assertTrue(prefs.getBoolean("app_onboarding_enabled", false))
        // Called without the flag in the payload, the stored flag becomes false. The true default
        // in the read below shows that false was written, not merely left absent.
        WebPage.call(bridge, "SettingsPlugin", "getFeatureFlags")
        assertFalse(prefs.getBoolean("app_onboarding_enabled", true))

        val transition = WebPage.call(bridge, "SettingsPlugin", "transition")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, transition.resolved.size)
        assertEquals("com.talsarex.main.ui.settings.SettingsActivity", shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun firstAppStartIsReportedOnlyByTheFirstBuildOfTheParams() {
        val bridge = launchMainActivity().get().webBridge.bridge!!
        // A fresh app in this test reports a first start, as the string "true" rather than a
        // boolean.
        assertEquals("true", getAppInfo(bridge).getString("isFirstAppStart"))

        // Within 3 s the cached params answer; after that they are built again.
        Thread.sleep(3100)
        // The rebuilt params report "false", so only the first build counts as the first start.
        assertEquals("false", getAppInfo(bridge).getString("isFirstAppStart"))
    }
}
