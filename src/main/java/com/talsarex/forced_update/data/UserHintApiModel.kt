/*
 * Serializable data with an optional headline and text, both null when absent.
 */
package com.talsarex.forced_update.data

import kotlinx.serialization.Serializable

@Serializable
data class UserHintApiModel(
  val headline: String? = null,
  val text: String? = null
)
