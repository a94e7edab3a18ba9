/*
 * A serializable environment: a name plus the services it lists.
 */
package com.talsarex.base.rest.environment

import kotlinx.serialization.Serializable

@Serializable
data class Environment(
    val name: String,
    val services: List<Service>
)
