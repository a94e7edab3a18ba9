/*
 * Serializable event holding the token read from the JSON key eventToken.
 */
package com.talsarex.tracking.adjust.events

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GenericAdjustEvent(
  @SerialName("eventToken") val token: String,
)
