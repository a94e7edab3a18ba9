/*
 * Serializable consent record decoded from JSON; every field may be null.
 */
package com.talsarex.main.plugins

import kotlinx.serialization.Serializable

@Serializable
data class Consent(
    val id: String?,
    val status: Boolean?,
    val name: String?,
)
