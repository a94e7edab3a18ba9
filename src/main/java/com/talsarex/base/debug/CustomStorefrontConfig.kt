/*
 * Serializable settings pairing a web app URL, a REST base URL and a locale.
 */
package com.talsarex.base.debug

import com.talsarex.base.locale.AppLocale
import kotlinx.serialization.Serializable

@Serializable
data class CustomStorefrontConfig(
    val webAppUrl: String,
    val restBaseUrl: String,
    val locale: AppLocale
)
