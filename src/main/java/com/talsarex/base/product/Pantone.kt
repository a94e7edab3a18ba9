/*
 * Holds a color blob URL and an optional list of Color values. It can be serialized with
 * kotlinx.serialization and passed through Android Parcels, and anything reading it back must take
 * the fields in the order writeToParcel writes them.
 */
package com.talsarex.base.product

import android.os.Parcel
import android.os.Parcelable
import creators.ModelParcelCreator
import kotlinx.serialization.Serializable

@Serializable
data class Pantone(
    val colorBlobUrl: String? = null,
    val colors: List<Color>? = null,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(colorBlobUrl)
        val colors = colors
        // Presence flag, then size and items
        if (colors == null) {
            // A null list writes only the 0 flag, so nothing follows it, while an empty list
            // writes 1 and then size 0.
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        dest.writeInt(colors.size)
        for (color in colors) {
            color.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Pantone> = ModelParcelCreator(4) as Parcelable.Creator<Pantone>
    }
}
