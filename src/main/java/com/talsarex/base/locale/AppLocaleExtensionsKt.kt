/*
 * Adds AppLocale extensions that list a fixed set of locales, check support, and convert to
 * java.util.Locale.
 */
package com.talsarex.base.locale

import java.util.Locale

val AppLocale.Companion.allLocales: List<AppLocale>
    get() = listOf(
        DE, AR, BS, BG, HR, CS, DA, NL, EN, default, ET, FI, FR, HE, EL
    )

// True only for the companion's default locale.
val AppLocale.isSupported: Boolean
    get() = listOf(AppLocale.default).contains(this)

/**
 * Builds the Locale from the language and country codes.
 */
val AppLocale.asLocale: Locale
    get() = Locale(language.code, country.code)
