/*
 * Pairs app preferences with the list of countries configured for deeplinking.
 */
package app.deeplink

import app.settings.AppPreferences

class DeeplinkCountries(
    private val appPreferences: AppPreferences,
    val deeplinkCountries: List<DeeplinkCountry>,
) {

    companion object
}
