/*
 * Bundles preferences, URL validation and the storefront config loader, and derives a lowercase
 * country code from the preferred locale.
 */
package app.environment

import app.settings.AppPreferences
import app.settings.UrlValidator
import debug.storefront.StorefrontConfigLoader

class EnvironmentConfig(
    val preferences: AppPreferences,
    val urlValidator: UrlValidator,
    val customStorefrontConfigProvider: StorefrontConfigLoader,
) {
    fun countryCode(): String {
        val locale = preferences.locale
        return locale.country.code.lowercase()
    }
}
