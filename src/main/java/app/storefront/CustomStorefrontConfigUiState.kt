package app.storefront

import com.talsarex.base.locale.AppLocale

public data class CustomStorefrontConfigUIState(
    val webBaseUrl: String,
    val restBaseUrl: String,
    val hadInitialUrl: Boolean,
    val locale: AppLocale,
    val isUrlValid: Boolean,
    val isLocaleValid: Boolean,
    val history: List<String>,
) {

    /**
     * Lists every property in declaration order, matching the format of a generated data class
     * toString.
     */
    override fun toString(): String =
        "CustomStorefrontConfigUIState(webBaseUrl=$webBaseUrl, restBaseUrl=$restBaseUrl, hadInitialUrl=$hadInitialUrl, locale=$locale, isUrlValid=$isUrlValid, isLocaleValid=$isLocaleValid, history=$history)"
}
