package com.talsarex.base.locale

import java.util.Locale

/**
 * True only for the companion's default locale.
 */
fun AppLocale.isSupported(): Boolean = isSupported

/**
 * The java.util.Locale of this app locale, from the language and country codes.
 */
fun AppLocale.toLocale(): Locale = asLocale
