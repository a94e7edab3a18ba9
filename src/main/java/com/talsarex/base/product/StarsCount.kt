/*
 * Pairs a rating value with its count, which are deserialized from ratingValue and count and both
 * default to 0 when a key is absent.
 */
package com.talsarex.base.product

import android.os.Parcel
import android.os.Parcelable
import creators.ModelParcelCreator
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StarsCount(
    @SerialName("ratingValue") val rating: Int = 0,
    @SerialName("count") val count: Int = 0
) : Parcelable {

    /**
     * Rating is written before count, so ReviewStatistics holds these two ints per entry after its
     * size.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(rating)
        dest.writeInt(count)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StarsCount> = ModelParcelCreator(9) as Parcelable.Creator<StarsCount>
    }
}
