package app.util

import app.launch.PreselectedLocale
import app.settings.AppPreferences
import com.talsarex.base.locale.DisplayCountry

/**
 * The user's stored locale as a choice among the offered countries.
 */
class FieldKeys(private val appPreferences: AppPreferences) {
    /**
     * The stored locale's country and language; a country or language not offered falls back to the
     * first one offered.
     */
    fun getUserPreferences(countries: List<DisplayCountry>): PreselectedLocale {
        val locale = appPreferences.locale
        val country = countries.firstOrNull { it.code == locale.country.code } ?: countries.first()
        val language = country.languages.firstOrNull { it.code == locale.language.code } ?: country.languages.first()
        return PreselectedLocale(country, language)
    }
}
