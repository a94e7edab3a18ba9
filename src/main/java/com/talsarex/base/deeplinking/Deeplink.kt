/*
 * Serializable deeplink record holding a URL and type, with optional referrer and detail
 * defaulting to null.
 */
package com.talsarex.base.deeplinking

import deeplink.DeeplinkType
import kotlinx.serialization.Serializable

@Serializable
data class Deeplink(
    val url: String,
    val type: DeeplinkType,
    val referrer: String? = null,
    val detail: String? = null,
)
