/*
 * Pairs a stage name with its list of Environment entries, serializable with kotlinx.
 */
package com.talsarex.base.rest.environment

import kotlinx.serialization.Serializable

@Serializable
data class Stage(
    val name: String,
    val environments: List<Environment>
)
