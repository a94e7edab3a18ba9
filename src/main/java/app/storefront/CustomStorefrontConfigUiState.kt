/*
 * Holds the immutable state of the custom storefront form: both base URLs, the chosen locale, the
 * two validity flags that decide whether Save is enabled, and earlier configs for the history
 * list.
 */
package app.storefront

import com.talsarex.base.debug.CustomStorefrontConfig
import com.talsarex.base.locale.AppLocale

public data class CustomStorefrontConfigUiState(
    val webBaseUrl: String,
    val restBaseUrl: String,
    val hadInitialUrl: Boolean,
    val locale: AppLocale,
    val isUrlValid: Boolean,
    val isLocaleValid: Boolean,
    val history: List<CustomStorefrontConfig>,
) {

    /**
     * Lists all seven properties in declaration order, with the full history.
     */
    override fun toString(): String =
        "CustomStorefrontConfigUiState(webBaseUrl=$webBaseUrl, restBaseUrl=$restBaseUrl, hadInitialUrl=$hadInitialUrl, locale=$locale, isUrlValid=$isUrlValid, isLocaleValid=$isLocaleValid, history=$history)"
}
