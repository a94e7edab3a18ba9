/*
 * Serializable country whose code uses the serial name "countryCode", with its display languages.
 */
package com.talsarex.base.locale

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DisplayCountry(
    @SerialName("countryCode")
    val code: String,
    val languages: List<DisplayLanguage>
)
