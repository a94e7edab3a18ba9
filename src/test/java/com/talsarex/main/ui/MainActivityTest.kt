/*
 * Launches the main activity in three tests. The first sets a French locale, then checks that the
 * bridge has its plugins, that the FR universal-link alias is enabled and the DE alias disabled,
 * and that the network callback is released on destroy. The second runs a resume under a 2.5 font
 * scale and checks the stored density and the WebView's text zoom. The third presses back and
 * checks the route event sent to the web app.
 */
package com.talsarex.main.ui

import android.content.ComponentName
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.talsarex.base.locale.AppLocale
import com.talsarex.main.DouglasApplication
import host.WebPage
import host.launchMainActivity
import locale.AppLanguage
import locale.Country
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import push.permission.ApplicationComponentImpl

/** The main hybrid screen as the launcher starts it, its resume and back. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app: DouglasApplication = ApplicationProvider.getApplicationContext()
    private val component = app.generatedComponent() as ApplicationComponentImpl

    @Test
    fun startsTheBridgeWithItsPluginsAndEnablesOnlyTheCurrentShopsLinkAlias() {
        // The locale is set before launch, because the link alias that ends up enabled follows it.
        component.appPreferencesProvider.get().setLocale(AppLocale(AppLanguage.FRENCH, Country.FRANCE))

        val controller = launchMainActivity()
        val activity = controller.get()

        val bridge = activity.webBridge.bridge
        assertNotNull(bridge)
        // The plugin's name serves as the assertion message, so a failure names the missing
        // plugin.
        for (plugin in listOf("RoutesPlugin", "CartPlugin", "ModalPlugin", "InboxPlugin")) {
            assertNotNull(plugin, bridge!!.getPlugin(plugin))
        }
        val packageManager = app.packageManager
        // Reads the enabled state of the activity alias whose name is universalLinks plus the
        // country code.
        fun aliasState(code: String) = packageManager.getComponentEnabledSetting(
            ComponentName(app, "com.talsarex.main.universalLinks$code"))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, aliasState("FR"))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, aliasState("DE"))

        // The network callback the start registers is given back when the screen is destroyed.
        val callback = activity.mainStartupActions.networkChangeLogger.networkCallback!!
        // Robolectric's connectivity shadow lists the callbacks registered with the system
        // service.
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        assertTrue(callback in connectivity.networkCallbacks)
        // Walks the lifecycle through to destroy, after which the callback must no longer be
        // registered.
        controller.pause().stop().destroy()
        assertFalse(callback in connectivity.networkCallbacks)
    }

    @Test
    @Config(fontScale = 2.5f)
    fun resumeStoresTheDensityAndClampsTheTextZoom() {
        val activity = launchMainActivity().get()

        val prefs = component.appPreferencesProvider.get()
        // The stored density equals the screen's; the -1 default would make the check fail if
        // nothing had been stored.
        assertEquals(activity.resources.displayMetrics.density, prefs.prefs.getFloat(prefs.keys.logDisplayMetricsDensity, -1f))
        // 2.5 would be 250 %, limited to 200 %.
        assertEquals(200, activity.webBridge.bridge!!.webView.settings.textZoom)
    }

    @Test
    fun backSendsTheBackRouteToTheWebApp() {
        val activity = launchMainActivity().get()
        // Listens for navigate events the way the web app's routes would.
        val page = WebPage.call(activity.webBridge.bridge!!, "RoutesPlugin", "addListener", """{"eventName":"navigate"}""")

        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()

        // any(), because other navigate events may arrive besides the back route; the list is the
        // failure message.
        assertTrue(page.resolved.toString(), page.resolved.any { it.contains("\"route\":\"back\"") })
    }
}
