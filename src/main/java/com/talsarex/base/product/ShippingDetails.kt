/*
 * Holds two optional shipping texts, which are read from the JSON keys freeDeliveryText and
 * freeDeliveryConditionText under different property names and parcelled as two strings.
 */
package com.talsarex.base.product

import android.os.Parcel
import android.os.Parcelable
import creators.ModelParcelCreator
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ShippingDetails(
    @SerialName("freeDeliveryText") val freeShippingText: String? = null,
    @SerialName("freeDeliveryConditionText") val freeShippingCondition: String? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Null values go through writeString, which Parcel records as a null string, and the order
        // is text first, then condition.
        dest.writeString(freeShippingText)
        dest.writeString(freeShippingCondition)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShippingDetails> =
            ModelParcelCreator(8) as Parcelable.Creator<ShippingDetails>
    }
}
