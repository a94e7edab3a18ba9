package com.talsarex.seldaro.model

import com.talsarex.base.product.Product
import kotlinx.serialization.Serializable

/** The products of one category in one colour (`seldaro/categories/{category}/colors/{color}`). */
@Serializable
data class ColorProducts(val color: String = "", val products: List<Product> = emptyList())
