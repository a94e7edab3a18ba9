/*
 * A category name with its list of colors, parcelled as the category string, the list size, then
 * each color in turn. Creator reads them back in that same order and hands each element to
 * CategoryColor's creator, so both classes must agree on the element layout.
 */
package com.talsarex.seldaro.model

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.Serializable

@Serializable
data class CategoryColors(
    val category: String? = "undefined",
    val colors: List<CategoryColor> = emptyList()
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(category)
        // The size goes first so the reader knows how many colors follow; an empty list writes 0
        // and no elements.
        dest.writeInt(colors.size)
        for (color in colors) {
            color.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CategoryColors> {
        override fun createFromParcel(parcel: Parcel): CategoryColors {
            val category = parcel.readString()
            val size = parcel.readInt()
            val colors = ArrayList<CategoryColor>(size)
            var index = 0
            // Reads exactly size colors; for size 2 the loop runs twice.
            while (index != size) {
                // Each color consumes its string, flag and optional count, keeping the parcel
                // aligned for the next one.
                colors.add(CategoryColor.CREATOR.createFromParcel(parcel))
                index++
            }
            return CategoryColors(category, colors)
        }

        override fun newArray(size: Int): Array<CategoryColors?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryColors> = Creator()
    }
}
