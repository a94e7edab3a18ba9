package com.talsarex.base.locale

import locale.Country

/**
 * The locale the app runs in: the default one.
 */
val AppLocale.Companion.primaryLocale: AppLocale
    get() = default

/**
 * The fallback for the primary locale: its language without a country.
 */
val AppLocale.Companion.secondaryLocale: AppLocale
    get() = AppLocale(default.language, Country.DEFAULT)
