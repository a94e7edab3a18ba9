package com.talsarex.base.locale

/**
 * The locales the app registered, in the order they were added, each once.
 */
class LocaleManager {
    val locales = LinkedHashSet<AppLocale>()

    fun addLocale(locale: AppLocale) {
        locales += locale
    }
}
