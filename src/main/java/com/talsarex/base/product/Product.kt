package com.talsarex.base.product

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * A product as the try-on API sends it: its code, names, the colour shown in a look (none for a
 * product without colours) and its variants. Only the members the built code reads.
 */
@Serializable
@Parcelize
data class Product(
    val productCode: String = "",
    val name: String? = null,
    val brand: String? = null,
    val brandId: String? = null,
    val colorName: String? = null,
    val isPreselected: Boolean = false,
    val variants: List<Variant> = emptyList(),
) : Parcelable
