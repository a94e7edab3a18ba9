/*
 * Maps the confirmed display country and language onto the app's own locale types and saves them
 * in the locale store.
 */
package app.launch

import com.talsarex.base.locale.AppLocale
import com.talsarex.base.locale.DisplayCountry
import com.talsarex.base.locale.DisplayLanguage
import locale.AppLanguage
import locale.Country
import locale.LocaleStore

/**
 * Stores the country and language the user confirmed as the app's locale.
 */
class FinishTenantSelectionUseCase(private val localeStore: LocaleStore) {
    operator fun invoke(country: DisplayCountry, language: DisplayLanguage) {
        // A country code that matches no Country entry falls back to Country.DEFAULT.
        val appCountry = Country.entries.firstOrNull { it.code == country.code } ?: Country.DEFAULT
        localeStore.saveLocale(AppLocale(AppLanguage.fromCode(language.code), appCountry))
    }
}
