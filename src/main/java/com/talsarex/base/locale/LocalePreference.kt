package com.talsarex.base.locale

import java.util.Locale
import locale.AppLanguage
import locale.Country

/**
 * Reads the locale the device is set to, as an AppLocale. A language or country that no shop
 * offers becomes DEFAULT.
 */
class LocalePreference {
    fun getOverriddenLocale(): AppLocale {
        val system = Locale.getDefault()
        val language = AppLanguage.fromCode(system.language)
        val country = Country.entries.firstOrNull { it.code == system.country.uppercase(Locale.ROOT) } ?: Country.DEFAULT
        return AppLocale(language, country)
    }
}
