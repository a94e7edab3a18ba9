/*
 * Runs two tests on CountryPlugin through the main screen's web bridge. One calls countryChanged
 * and expects a restart: the launcher activity starts in a new, cleared task and the process is
 * killed. The other registers a changeCountry listener and dispatches a TenantChangeEvent
 * natively, and the page must receive the country and language ids as JSON.
 */
package com.talsarex.main.plugins

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.os.Process
import androidx.test.core.app.ApplicationProvider
import app.events2.EventDispatcher
import com.talsarex.base.locale.AppLocale
import com.talsarex.hybrid.event.NativeToWebEvent
import host.WebPage
import locale.AppLanguage
import locale.Country
import host.launchMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowProcess

/** The web page reports a country change and the app restarts its process; a native tenant change reaches the page. */
@RunWith(RobolectricTestRunner::class)
class CountryPluginTest {

    @Test
    fun countryChangedRestartsTheAppFromItsLauncherActivity() {
        val app: Application = ApplicationProvider.getApplicationContext()
        val bridge = launchMainActivity().get().webBridge.bridge!!
        // Read from the manifest, so the restart target is whichever activity the manifest marks
        // as the launcher.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component

        val answers = WebPage.call(bridge, "CountryPlugin", "countryChanged")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf<String>(), answers.rejected)
        val restart = shadowOf(app).nextStartedActivity
        assertEquals(launcher, restart.component)
        // The flags must match exactly, so any extra flag on the intent fails this check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.flags)
        // Robolectric records the kill instead of ending the JVM.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
    }

    @Test
    fun aTenantChangeMadeNativelyReachesThePage() {
        val bridge = launchMainActivity().get().webBridge.bridge!!
        val page = WebPage.call(bridge, "CountryPlugin", "addListener", """{"eventName":"changeCountry"}""")

        EventDispatcher.dispatch(NativeToWebEvent.TenantChangeEvent(AppLocale(AppLanguage.FRENCH, Country.FRANCE)))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("""{"countryName":"${Country.FRANCE.id}","languageName":"${AppLanguage.FRENCH.id}"}"""), page.resolved)
    }
}
