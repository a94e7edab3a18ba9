package com.talsarex.base.product

import android.os.Parcel
import android.os.Parcelable
import creators.ModelParcelCreator
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Holds one color as three integer channels that serialize under the short keys r, b and g, and it
 * is parcelled as three ints.
 */
@Serializable
data class RGBColor(
    @SerialName(RED) val red: Int = 0,
    @SerialName(BLUE) val blue: Int = 0,
    @SerialName(GREEN) val green: Int = 0
) : Parcelable {

    /**
     * The write order is red, blue, green, which follows the constructor rather than RGB order,
     * and reading must use the same sequence.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(red)
        dest.writeInt(blue)
        dest.writeInt(green)
    }

    override fun describeContents(): Int = 0

    companion object {
        private const val RED: String = "r"
        private const val BLUE: String = "b"
        private const val GREEN: String = "g"

        @JvmField
        val CREATOR: Parcelable.Creator<RGBColor> = ModelParcelCreator(6) as Parcelable.Creator<RGBColor>
    }
}
