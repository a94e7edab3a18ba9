/*
 * Finds a readable name for the locale saved in preferences by matching it against the app's
 * locale list, which is read on the session's IO dispatcher.
 */
package com.talsarex.main.ui.settings

import app.resources.AssetLocaleConfig
import com.talsarex.base.locale.AppLocaleList
import app.settings.AppPreferences
import kotlinx.coroutines.withContext

class LocaleNameProvider(
    val prefs: AppPreferences,
    val getTenantSetupDataUseCase: AssetLocaleConfig,
) {
    suspend fun getLocaleDisplayName(): String {
        val locales = withContext(getTenantSetupDataUseCase.sessionConfig!!.ioDispatcher) {
            AppLocaleList.locales
        }
        val currentCountry = prefs.locale.country
        val currentLanguage = prefs.locale.language
        // Country narrows the list first, then language picks the entry: a saved de-AT keeps only
        // the AT entries and takes the first one with de.
        val countries = locales.filter { it.country.code == currentCountry.code }
        val lang = countries.firstOrNull { it.language.code == currentLanguage.code }?.language
        return lang?.displayName
            ?: prefs.locale.let { "Unknown locale: ${it.language.code}-${it.country.code}" }
    }
}
