/*
 * Serializable language entry with a code, a name and display texts, all required because no field
 * has a default.
 */
package com.talsarex.base.locale

import kotlinx.serialization.Serializable

@Serializable
data class DisplayLanguage(
    val code: String,
    val name: String,
    val screenTitle: String,
    val countryDisplayName: String,
    val confirmButtonText: String,
    val infoText: String
)
