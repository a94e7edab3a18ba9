/*
 * Starts the new-language screen with a Belgian French locale, serialized as JSON in the
 * new_locale extra, and waits until it shows text. It then checks the screen's French texts, the
 * locale and seen-locale list stored in the app preferences, and that the confirm button closes
 * the screen. A second test shows that without the extra the activity finishes right after setup.
 */
package com.talsarex.main.setup.newlocale

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.talsarex.base.locale.AppLocale
import com.talsarex.main.DouglasApplication
import host.Screen
import kotlinx.serialization.json.Json
import locale.AppLanguage
import locale.Country
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import push.permission.ApplicationComponentImpl

/** The new-language screen, started with the `new_locale` extra. */
@RunWith(RobolectricTestRunner::class)
class NewLocaleAvailableActivityTest {
    private val app: DouglasApplication = ApplicationProvider.getApplicationContext()

    @Test
    fun newLocaleIsAppliedAndItsLanguagesShown() {
        // The extra carries the locale as kotlinx JSON from AppLocale's serializer, so the screen
        // has to decode that same form.
        val belgianFrench = AppLocale(AppLanguage.FRENCH, Country.BELGIUM)
        val intent = Intent(app, NewLocaleAvailableActivity::class.java)
            .putExtra("new_locale", Json.encodeToString(AppLocale.serializer(), belgianFrench))
        val activity = Robolectric.buildActivity(NewLocaleAvailableActivity::class.java, intent).setup().get()
        val deadline = System.currentTimeMillis() + 5_000
        // Polls for up to 5 s, because the texts appear only after the looper has run the screen's
        // work.
        while (Screen.texts(activity).isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The language list shows Belgium's two languages, each in its own name: Français and
        // Nederlands.
        assertEquals(
            listOf("Nouveau : la boutique de Belgique", "L'application vous montre maintenant la boutique de Belgique, dans ces langues :",
                "Français", "Nederlands", "Compris"),
            Screen.texts(activity),
        )
        val preferences = (app.generatedComponent() as ApplicationComponentImpl).appPreferencesProvider.get()
        assertEquals(belgianFrench, preferences.locale)
        // Besides becoming the current locale, the new locale is also recorded among the locales
        // the user has seen.
        assertTrue(preferences.localesSeenByUser.contains(belgianFrench))

        Screen.click(activity, "Compris")
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutTheExtraNothingShows() {
        // Without new_locale there is nothing to show, and the activity is finishing right after
        // setup.
        val activity = Robolectric.buildActivity(NewLocaleAvailableActivity::class.java, Intent(app, NewLocaleAvailableActivity::class.java)).setup().get()
        assertTrue(activity.isFinishing)
    }
}
