/*
 * A named service with a base URL; specialCountries defaults to empty when the input omits it.
 */
package com.talsarex.base.rest.environment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Service(
    val name: String,
    @SerialName("baseURL")
    val baseUrl: String,
    val specialCountries: List<SpecialCountry> = emptyList()
)
