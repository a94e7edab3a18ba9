/*
 * Saves a locale through AppPreferences.setLocale, then writes false under backupLocaleKey in the
 * same preferences, applied asynchronously by edit.
 */
package locale

import androidx.core.content.edit
import com.talsarex.base.locale.AppLocale
import app.settings.AppPreferences

class LocaleStore(
    val appPreferences: AppPreferences
) {
    fun saveLocale(appLocale: AppLocale) {
        appPreferences.setLocale(appLocale)
        appPreferences.prefs.edit {
            putBoolean(appPreferences.keys.backupLocaleKey, false)
        }
    }
}
