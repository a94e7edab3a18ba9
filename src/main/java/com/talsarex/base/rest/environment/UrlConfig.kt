/*
 * Holds the stage list and three placeholder strings; two fields map to the JSON keys
 * countryCodePlaceholder and languageCodePlaceholder.
 */
package com.talsarex.base.rest.environment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UrlConfig(
    val stages: List<Stage>,
    @SerialName("countryCodePlaceholder")
    val countryPlaceholder: String,
    @SerialName("languageCodePlaceholder")
    val languagePlaceholder: String,
    val brandHostNamePlaceholder: String
)
