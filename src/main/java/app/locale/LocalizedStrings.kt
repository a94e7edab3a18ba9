/*
 * Resolves string resources in the locale stored in app preferences, building a localized context
 * on every call; an unsupported locale falls back to the plain context.
 */
package app.locale

import android.content.Context
import app.settings.AppPreferences
import com.talsarex.base.locale.isSupported
import com.talsarex.base.locale.toLocale
import java.util.Locale
import locale.LocaleContextFactory

class LocalizedStrings(
    private val context: Context,
    private val prefs: AppPreferences,
) {

    private fun getLocalizedContext(): Context {
        val appLocale = prefs.locale
        if (!appLocale.isSupported()) return context
        val locale = appLocale.toLocale()
        val localeChanged = locale != Locale.getDefault()
        if (localeChanged) {
            // This changes the default locale for the whole process, not just this lookup.
            Locale.setDefault(locale)
        }
        return LocaleContextFactory.createLocalizedContext(context, locale)
    }

    fun getString(resourceId: Int): String {
        return getLocalizedContext().getString(resourceId)
    }

    fun getFormattedString(resourceId: Int, vararg formatArgs: Any?): String {
        return getLocalizedContext().getString(resourceId, *formatArgs)
    }
}
