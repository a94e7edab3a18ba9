/*
 * Returns a Context whose resources use the given locale, built from a copy of the current
 * configuration so the original stays unchanged.
 */
package locale

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

object LocaleContextFactory {
    fun createLocalizedContext(context: Context, locale: Locale): Context {
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }
}
