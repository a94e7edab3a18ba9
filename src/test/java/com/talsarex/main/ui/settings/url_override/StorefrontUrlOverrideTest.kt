/*
 * Checks the storefront override screen against the app preferences. Picking a stored history
 * entry and saving writes it as JSON along with its locale, kills the process and starts the
 * tenant selection. Saving an unchanged stored entry keeps it equal, and a blank stored value is
 * treated as none. Reset deletes the entry and restarts only when a backup locale exists. A
 * restart is detected through Robolectric's record of killed processes, which awaitRestart polls.
 */
package com.talsarex.main.ui.settings.url_override

import android.os.Looper
import android.os.Process
import androidx.test.core.app.ApplicationProvider
import com.talsarex.base.debug.CustomStorefrontConfig
import com.talsarex.base.locale.AppLocale
import com.talsarex.main.DouglasApplication
import com.talsarex.main.setup.ui.TenantSelectionActivity
import host.Screen
import java.time.Duration
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import locale.AppLanguage
import locale.Country
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowProcess
import push.permission.ApplicationComponentImpl

/** The storefront override stores a custom storefront and locale, then restarts the app. */
@RunWith(RobolectricTestRunner::class)
class StorefrontUrlOverrideTest {
    private val app: DouglasApplication = ApplicationProvider.getApplicationContext()
    private val prefs = (app.generatedComponent() as ApplicationComponentImpl).appPreferencesProvider.get()
    /**
     * Two distinct URLs and a locale; the tests compare whole values, so any field lost in saving
     * shows up.
     */
    private val shop = CustomStorefrontConfig("https://www.shop.example/", "https://www.shop.example/app/v3/", AppLocale(AppLanguage.FRENCH, Country.FRANCE))

    /**
     * Decodes the stored JSON, or returns null when the key holds nothing.
     */
    private fun storedStorefront(): CustomStorefrontConfig? =
        prefs.prefs.getString(prefs.keys.customStorefront, null)?.let { Json.decodeFromString(CustomStorefrontConfig.serializer(), it) }

    /**
     * Polls up to 10 s for the process to be marked killed, advancing the main looper clock 100 ms
     * per turn so delayed restart work runs. It returns quietly on timeout, leaving the caller's
     * assertion to fail.
     */
    private fun awaitRestart() {
        val deadline = System.currentTimeMillis() + 10_000
        while (!ShadowProcess.wasKilled(Process.myPid()) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    @Test
    fun aStorefrontPickedFromTheHistoryIsStoredAndTheAppRestarts() {
        // The history is written under its raw key as a JSON list, before the screen is built, so
        // the screen shows it.
        prefs.prefs.edit().putString("custom_storefront_history", Json.encodeToString(ListSerializer(CustomStorefrontConfig.serializer()), listOf(shop))).commit()
        val activity = Robolectric.buildActivity(StorefrontUrlOverrideActivity::class.java).setup().get()
        assertTrue(Screen.texts(activity).containsAll(listOf("Storefront URL override", "History:", shop.webAppUrl)))

        Screen.click(activity, shop.webAppUrl)
        // Save is clicked after the pick has filled in the entry.
        Screen.click(activity, "Save")
        awaitRestart()

        assertEquals(shop, storedStorefront())
        assertEquals(shop.locale, prefs.locale)
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
        // After the kill, the tenant selection is started through the application.
        assertEquals(TenantSelectionActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun savingTheStoredStorefrontUneditedKeepsItsRestAddress() {
        // Stored before the build, so the screen opens with it filled in.
        prefs.saveCustomStorefront(Json.encodeToString(CustomStorefrontConfig.serializer(), shop))
        val activity = Robolectric.buildActivity(StorefrontUrlOverrideActivity::class.java).setup().get()
        // One second of looper time lets the screen load the stored value before Save.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        Screen.click(activity, "Save")
        awaitRestart()

        // Equal to the original, so the unedited save kept every field.
        assertEquals(shop, storedStorefront())
    }

    @Test
    fun aBlankStoredStorefrontCountsAsNone() {
        prefs.prefs.edit().putString("custom_storefront_history", Json.encodeToString(ListSerializer(CustomStorefrontConfig.serializer()), listOf(shop))).commit()
        // A single space is stored as the storefront.
        prefs.saveCustomStorefront(" ")
        val activity = Robolectric.buildActivity(StorefrontUrlOverrideActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // The history still shows, just as with no stored storefront.
        assertTrue(Screen.texts(activity).contains(shop.webAppUrl))
    }

    @Test
    fun resetRemovesTheStorefrontAndRestartsOnlyWhenALocaleIsToBeRestored() {
        prefs.saveCustomStorefront(Json.encodeToString(CustomStorefrontConfig.serializer(), shop))
        val activity = Robolectric.buildActivity(StorefrontUrlOverrideActivity::class.java).setup().get()
        Screen.click(activity, "Reset")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNull(storedStorefront())
        // No backup locale was saved, so reset removes the storefront without a restart.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()))

        val before = AppLocale(AppLanguage.FRENCH, Country.FRANCE)
        // A backup locale gives reset a locale to restore, and with it the restart follows.
        prefs.saveBackupLocale(before)
        prefs.saveCustomStorefront(Json.encodeToString(CustomStorefrontConfig.serializer(), shop))
        Screen.click(activity, "Reset")
        awaitRestart()
        assertNull(storedStorefront())
        // After reset, the backup locale is the current one.
        assertEquals(before, prefs.locale)
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
    }
}
