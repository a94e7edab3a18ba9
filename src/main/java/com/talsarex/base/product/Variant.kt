package com.talsarex.base.product

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * One variant (shade or size) of a [Product]: its code, the colour code it is filtered by and its
 * prices (a sale price below the original one is a discount).
 */
@Serializable
@Parcelize
data class Variant(
    val code: String? = null,
    val colorCode: String? = null,
    val originalPrice: Double? = null,
    val salePrice: Double? = null,
    val lowestPriceWithin30Days: Double? = null,
    val currencyCode: String? = null,
    val size: String? = null,
    val unitPrice: Double? = null,
    val baseUnit: String? = null,
    val isFromMarketplace: Boolean = false,
) : Parcelable
