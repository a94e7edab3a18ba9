package com.talsarex.base.locale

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
         * Computed once on first access and cached; later changes to the overridden locale are not
         * picked up.
         */
        val default: AppLocale by lazy {
            LocalePreference().getOverriddenLocale()
        }
    }
}
