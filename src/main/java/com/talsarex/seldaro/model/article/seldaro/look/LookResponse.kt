/*
 * Wraps a list of looks for JSON decoding and parcelling: the count is written first, then each
 * look in order, and the parcel constructor reads the count and rebuilds that many looks through
 * Look.CREATOR.
 */
package com.talsarex.seldaro.model.article.seldaro.look

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class LookResponse(
    val looks: List<Look> = listOf()
) : Parcelable {

    constructor(source: Parcel) : this(
        source.readInt().let { size ->
            ArrayList<Look>(size).apply {
                repeat(size) { add(Look.CREATOR.createFromParcel(source)) }
            }
        }
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(looks.size)
        // Looks are written inline rather than with writeParcelable, so no class name precedes
        // them and reading must call Look.CREATOR directly.
        looks.forEach { it.writeToParcel(dest, flags) }
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LookResponse> = Creator()
    }

    class Creator : Parcelable.Creator<LookResponse> {
        override fun createFromParcel(source: Parcel): LookResponse = LookResponse(source)
        override fun newArray(size: Int): Array<LookResponse?> = arrayOfNulls(size)
    }
}
