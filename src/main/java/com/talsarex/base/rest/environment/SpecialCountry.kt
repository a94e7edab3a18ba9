/*
 * Pairs a country code with its own base URL, read from the baseURL key.
 */
package com.talsarex.base.rest.environment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SpecialCountry(
    val code: String,
    @SerialName("baseURL")
    val baseUrl: String
)
