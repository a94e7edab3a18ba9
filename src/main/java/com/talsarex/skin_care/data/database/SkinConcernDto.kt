/*
 * Serializable pair of a skin concern key and its integer score.
 */
package com.talsarex.skin_care.data.database

import kotlinx.serialization.Serializable

@Serializable
data class SkinConcernDto(
  val skinConcernKey: String,
  val score: Int,
)
