/*
 * Wraps a list of StarsCount entries. writeToParcel writes the entry count, then hands each
 * entry's fields to StarsCount.writeToParcel.
 */
package com.talsarex.base.product

import android.os.Parcel
import android.os.Parcelable
import creators.ModelParcelCreator
import kotlinx.serialization.Serializable

@Serializable
data class ReviewStatistics(
    val statistics: List<StarsCount>
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // There is no presence flag because the list is non-null, and an empty list writes only
        // size 0.
        dest.writeInt(statistics.size)
        for (count in statistics) {
            count.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReviewStatistics> =
            ModelParcelCreator(7) as Parcelable.Creator<ReviewStatistics>
    }
}
