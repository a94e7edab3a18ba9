package app.newlocale.ui

import android.app.Activity
import android.content.Intent

import com.talsarex.base.locale.AppLocale
import com.talsarex.main.setup.newlocale.NewLocaleAvailableActivity

import kotlinx.serialization.json.Json

import app.resources.PrefsLocales

/**
 * Opens [NewLocaleAvailableActivity] for a locale that has the current locale's language
 * but another region, unless the hint is turned off or the locale is already stored.
 */
public class LocaleHintLauncher(
    private val activity: Activity,
    private val shouldDisplayHint: PrefsLocales,
) {
    public fun launchIfNewLocale(newLocale: AppLocale) {
        val preferences = shouldDisplayHint.prefs
        val currentLocale = preferences.locale
        // All four checks must pass. A missing hide flag reads as false, so the hint shows by
        // default, and a locale already in knownLocales never reopens it.
        if (newLocale.language == currentLocale.language &&
            newLocale.country != currentLocale.country &&
            !preferences.sharedPreferences.getBoolean(preferences.keys.hideNewLocaleHint, false) &&
            !preferences.localesSeenByUser.contains(newLocale)
        ) {
            val intent = Intent(activity, NewLocaleAvailableActivity::class.java)
            // The locale travels as JSON under "new_locale", so the receiver must decode it with
            // AppLocale.serializer().
            val locale = Json.encodeToString(AppLocale.serializer(), newLocale)
            intent.putExtra("new_locale", locale)
            activity.startActivity(intent)
        }
    }
}
