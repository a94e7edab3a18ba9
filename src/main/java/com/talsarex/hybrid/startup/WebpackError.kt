package com.talsarex.hybrid.startup

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Example payload to be transformed into [WebpackError]:
 *
 * ```
 * {"errorMessage":"xxxxxx","errorType":"xxx","chunkId":"xxxxxx","chunkType":"initial","src":"xxxxxx"}
 * ```
 */
@Serializable
data class WebpackError(
    @SerialName("errorMessage")
    val message: String? = null,
    @SerialName("errorType")
    val type: String? = null,
    val chunkId: String? = null,
    val chunkType: String? = null,
    @SerialName("src")
    val source: String? = null,
)
