/*
 * Pairs a language with a country as one serializable value and names a fixed set of locales plus
 * a default. Every companion value is lazy, so its preference lookup or factory call runs on first
 * access only, and later reads return the same instance.
 */
package com.talsarex.base.locale

import app.activitylog.LocaleEventSpecFactory
import kotlinx.serialization.Serializable
import locale.AppLanguage
import locale.Country

@Serializable
data class AppLocale(
    val language: AppLanguage,
    val country: Country
) {
    companion object {
        /**
         * Reads the overridden locale from a new LocalePreference on first use only; because the
         * lazy value is cached, a preference changed later is not seen here.
         */
        val default: AppLocale by lazy {
            LocalePreference().getOverriddenLocale()
        }

        // The shops' locales that allLocales lists, under the names it gives them, each built once by
        // LocaleEventSpecFactory (its cases 2–16 in the order that api.seldaro.AppLocales reads them).
        val DE: AppLocale by lazy { LocaleEventSpecFactory(2).invoke() as AppLocale }
        /**
         * Each cast throws ClassCastException if its factory case yields something other than an
         * AppLocale; lazy then stores nothing, so the next access tries again.
         */
        val AR: AppLocale by lazy { LocaleEventSpecFactory(3).invoke() as AppLocale }
        val BS: AppLocale by lazy { LocaleEventSpecFactory(4).invoke() as AppLocale }
        val BG: AppLocale by lazy { LocaleEventSpecFactory(5).invoke() as AppLocale }
        val HR: AppLocale by lazy { LocaleEventSpecFactory(6).invoke() as AppLocale }
        val CS: AppLocale by lazy { LocaleEventSpecFactory(7).invoke() as AppLocale }
        val DA: AppLocale by lazy { LocaleEventSpecFactory(8).invoke() as AppLocale }
        val NL: AppLocale by lazy { LocaleEventSpecFactory(9).invoke() as AppLocale }
        val EN: AppLocale by lazy { LocaleEventSpecFactory(10).invoke() as AppLocale }
        val ET: AppLocale by lazy { LocaleEventSpecFactory(12).invoke() as AppLocale }
        val FR: AppLocale by lazy { LocaleEventSpecFactory(13).invoke() as AppLocale }
        val FI: AppLocale by lazy { LocaleEventSpecFactory(14).invoke() as AppLocale }
        val EL: AppLocale by lazy { LocaleEventSpecFactory(15).invoke() as AppLocale }
        val HE: AppLocale by lazy { LocaleEventSpecFactory(16).invoke() as AppLocale }
    }
}
