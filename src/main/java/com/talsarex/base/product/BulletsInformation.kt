/*
 * Two optional strings, null by default, that are serializable and parcelable.
 */
package com.talsarex.base.product

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class BulletsInformation(
    val first: String? = null,
    val second: String? = null
): Parcelable
