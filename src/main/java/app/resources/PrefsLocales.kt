/*
 * Plain holder pairing the app preferences with a locale list, with no behaviour of its own.
 */
package app.resources

import app.settings.AppPreferences
import com.talsarex.base.locale.AppLocaleList

class PrefsLocales(
    val prefs: AppPreferences,
    val locales: AppLocaleList,
)
