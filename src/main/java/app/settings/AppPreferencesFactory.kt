/*
 * Builds an AppPreferences on the app's preferences file, sharing that one SharedPreferences
 * between AppPreferences and its LocalePreferences.
 */
package app.settings

import android.content.Context
import app.context.ContextHolder
import com.talsarex.base.locale.AppLocaleList
import com.talsarex.base.locale.LocaleParams
import com.talsarex.base.locale.LocalePreferences

object AppPreferencesFactory {
    fun createAppPreferences(
        context: Context
    ): AppPreferences {
        val app = context.applicationContext
        // packageName + "_preferences" matches the file name Android uses for default shared
        // preferences, and mode 0 is MODE_PRIVATE.
        val prefs = context.getSharedPreferences(context.packageName + "_preferences", 0)
        // Gets the application context rather than the context that was passed in.
        val contextHolder = ContextHolder(app)
        val locales = AppLocaleList(true, LocaleParams())
        val localePreferences = LocalePreferences(locales, prefs)
        return AppPreferences(prefs, app, contextHolder, localePreferences)
    }
}
