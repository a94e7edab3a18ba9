/*
 * Calls AppLauncherPlugin.openUrl through the main screen's web bridge, once with a url and once
 * without. It then reads the one intent the valid call started. That must be a browsable VIEW
 * intent whose selector narrows the receivers by an http scheme, the call must resolve with
 * completed true, and the missing url must be rejected.
 */
package com.talsarex.main.plugins

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import host.WebPage
import host.launchMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The web page opens a link in a browser. */
@RunWith(RobolectricTestRunner::class)
class AppLauncherPluginTest {

    @Test
    fun openUrlStartsABrowserOnlyViewAndRejectsAMissingUrl() {
        val app: Application = ApplicationProvider.getApplicationContext()
        val bridge = launchMainActivity().get().webBridge.bridge!!

        val opened = WebPage.call(bridge, "AppLauncherPlugin", "openUrl", """{"url":"https://shop.example/terms"}""")
        val missing = WebPage.call(bridge, "AppLauncherPlugin", "openUrl", "{}")

        val started = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://shop.example/terms", started.dataString)
        assertTrue(started.hasCategory(Intent.CATEGORY_BROWSABLE))
        // Only apps that browse http links may take it.
        assertEquals("http", started.selector!!.data!!.scheme)
        // The first argument prints the answers if the check fails.
        assertTrue(opened.resolved.toString(), opened.resolved.single().contains("\"completed\":true"))
        assertEquals(listOf<String>(), opened.rejected)
        assertTrue(missing.rejected.single().contains("Must provide a url to open"))
    }
}
