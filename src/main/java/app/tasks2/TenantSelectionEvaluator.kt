package app.tasks2

import app.deeplink.DeeplinkCountries
import app.settings.AppPreferences
import com.talsarex.base.locale.AppLocale

/**
 * Tells which links the start takes in: links of the app's own scheme, and the shop's web links,
 * which for a country with several languages must name the locale's language.
 */
class TenantSelectionEvaluator(
    private val appPreferences: AppPreferences,
    private val deeplinkCountries: DeeplinkCountries,
) {
    val appLocale: AppLocale
        get() = appPreferences.locale

    fun isAppLink(link: String): Boolean = link.startsWith("shop://app/")

    fun isMultiLanguage(locale: AppLocale): Boolean =
        deeplinkCountries.deeplinkCountries.any { it.country == locale.country && it.isMultilingualTenant }
}
