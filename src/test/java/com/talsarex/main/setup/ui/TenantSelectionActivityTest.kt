/*
 * Starts the start activity with each kind of intent it can receive: the launcher intent, view
 * links, a shop command-line link and the from_settings extra. Each test checks where the start
 * goes: to the main activity, to a browser, or to finishing with nothing started. Links and
 * command lines write into the app preferences taken from the generated component, and within a
 * test these carry over from one start to the next, so each test sets the locale it needs first.
 * The start helper installs a WebView and waits until the activity either finishes or shows text.
 */
package com.talsarex.main.setup.ui

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.talsarex.base.locale.AppLocale
import com.talsarex.main.DouglasApplication
import com.talsarex.main.ui.MainActivity
import deeplink.DeeplinkType
import host.Host
import host.Screen
import locale.AppLanguage
import locale.Country
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import push.permission.ApplicationComponentImpl

/** The app's start, TenantSelectionActivity, started by its intents. */
@RunWith(RobolectricTestRunner::class)
class TenantSelectionActivityTest {
    private val app: DouglasApplication = ApplicationProvider.getApplicationContext()
    private val component = app.generatedComponent() as ApplicationComponentImpl
    private val preferences = component.appPreferencesProvider.get()

    /**
     * Waits at most 5 s while the activity neither finishes nor shows text. A start that redirects
     * ends by finishing; a selection screen ends by showing text.
     */
    private fun start(intent: Intent): TenantSelectionActivity {
        // Runs before every build, ahead of the activity's setup.
        Host.installWebView()
        val activity = Robolectric.buildActivity(TenantSelectionActivity::class.java, intent).setup().get()
        val deadline = System.currentTimeMillis() + 5_000
        while (!activity.isFinishing && Screen.texts(activity).isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return activity
    }

    /**
     * A view intent for the URL, aimed explicitly at this activity, the way a link tapped
     * elsewhere would arrive.
     */
    private fun link(url: String) = Intent(Intent.ACTION_VIEW, Uri.parse(url)).setClass(app, TenantSelectionActivity::class.java)

    @Test
    fun launcherStartGoesOnToTheMainScreen() {
        // The launcher intent from the package manager, carrying no link, leads straight to the
        // main activity.
        val activity = start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun shopLinkIsStoredForTheWebAndForeignDomainOpensInTheBrowser() {
        // With the Belgian locale, the .be link counts as the current shop's link.
        preferences.setLocale(AppLocale(AppLanguage.FRENCH, Country.BELGIUM))
        val storage = component.deeplinkStorageProvider.get()

        val shop = start(link("https://www.shop.be/fr/p/123"))
        assertEquals(MainActivity::class.java.name, shadowOf(shop).nextStartedActivity.component?.className)
        // The link is kept in deeplink storage, typed as a universal link, while the main activity
        // starts.
        val stored = storage.loadDeeplink()!!
        assertEquals("https://www.shop.be/fr/p/123", stored.url)
        assertEquals(DeeplinkType.UNIVERSAL_LINK, stored.type)

        // Belgium's shop has two languages: a link of another domain, without the locale's
        // language, goes to a browser and the start ends.
        preferences.setLocale(AppLocale(AppLanguage.FRENCH, Country.BELGIUM))
        // Clears the deeplink left by the first link, so the null check below shows the foreign
        // link was not stored.
        preferences.prefs.edit().remove(preferences.keys.deeplink).commit()
        val foreign = start(link("https://www.shop.de/p/123"))
        val browser = shadowOf(foreign).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://www.shop.de/p/123", browser.dataString)
        // Besides the link itself, the intent carries a selector whose data has the http scheme.
        assertEquals("http", browser.selector?.data?.scheme)
        assertTrue(foreign.isFinishing)
        assertNull(storage.loadDeeplink())

        // France's shop has one language: a link of another domain goes to a browser as well.
        preferences.setLocale(AppLocale(AppLanguage.FRENCH, Country.FRANCE))
        val other = start(link("https://www.shop.de/p/123"))
        assertEquals("https://www.shop.de/p/123", shadowOf(other).nextStartedActivity.dataString)
        // Nothing is stored here either; the key was cleared before this start, and handing the
        // link to the browser stores no link.
        assertNull(storage.loadDeeplink())
    }

    @Test
    fun commandLineSwitchesTenantAndEnvironment() {
        // The cmd link sets tenant nl_BE, which is read as Dutch in Belgium, and env P2.
        val activity = start(link("shop://app/native/cmd?tenant=nl_BE&env=P2"))
        assertEquals(AppLocale(AppLanguage.DUTCH, Country.BELGIUM), preferences.locale)
        assertEquals("P2", preferences.environment)
        // A non-blank record of the start from the command line is kept.
        assertTrue(preferences.prefs.getString(preferences.keys.startedFromCmdlineInfo, "")!!.isNotBlank())
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        // Without an environment or storefront the command line is refused and nothing starts.
        val invalid = start(link("shop://app/native/cmd?tenant=fr_FR"))
        // The refused command finishes the activity without starting anything.
        assertTrue(invalid.isFinishing)
        assertNull(shadowOf(invalid).nextStartedActivity)
        // The environment from the first command is unchanged, so the refused command wrote
        // nothing to it.
        assertEquals("P2", preferences.environment)
    }

    @Test
    fun choiceFromTheSettingsStartsAtTheStoredLocaleAndItsConfirmationStartsTheMainScreen() {
        // With France stored, the selector started from the settings opens in French.
        preferences.setLocale(AppLocale(AppLanguage.FRENCH, Country.FRANCE))
        val activity = start(Intent(app, TenantSelectionActivity::class.java).putExtra("from_settings", true))
        val texts = Screen.texts(activity)
        // The texts seen are the failure message, so a failure shows the whole screen.
        assertTrue(texts.toString(), texts.containsAll(listOf("Choisissez votre pays", "Belgique", "France", "Schweiz")))

        Screen.click(activity, "Belgique")
        // Choosing Dutch for Belgium switches the screen's language before confirming, so the
        // title is now Dutch.
        Screen.click(activity, "Nederlands")
        assertTrue(Screen.texts(activity).contains("Kies je land"))
        // Confirming stores the chosen locale and starts the main activity.
        Screen.click(activity, "Bevestigen")
        assertEquals(AppLocale(AppLanguage.DUTCH, Country.BELGIUM), preferences.locale)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }
}
