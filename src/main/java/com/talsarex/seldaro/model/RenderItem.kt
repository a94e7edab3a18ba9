package com.talsarex.seldaro.model

import com.talsarex.base.product.Product
import kotlinx.serialization.json.JsonArray

/**
 * One product as the try-on shows and renders it: the group it is listed under, its colour,
 * whether the engine renders it, the filter groups of its colour and the engine's rendering data.
 */
data class RenderItem(
    val product: Product,
    val category: String,
    val color: String,
    var isRendered: Boolean,
    val filterGroups: List<Any?> = emptyList(),
    val modifaceRenderingData: JsonArray? = null,
)
