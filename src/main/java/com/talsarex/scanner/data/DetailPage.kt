/*
 * Holds the product page url read from JSON; a missing field gives null.
 */
package com.talsarex.scanner.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class DetailPage(
    @SerialName("productDisplayPageUrl") public val url: String? = null,
)
