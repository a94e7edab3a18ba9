/*
 * A color code with an optional count, serializable with kotlinx and parcelable on Android.
 * writeToParcel and Creator.createFromParcel must keep the same field order: code, then a presence
 * flag, then the count.
 */
package com.talsarex.seldaro.model

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.Serializable

@Serializable
data class CategoryColor(
    val code: String? = null,
    val count: Int? = 0
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        // A presence flag precedes the nullable count.
        if (count == null) {
            // Null count writes flag 0 and nothing after it.
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        dest.writeInt(count)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CategoryColor> {
        override fun createFromParcel(parcel: Parcel): CategoryColor {
            return CategoryColor(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CategoryColor?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as the static field Android looks up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryColor> = Creator()
    }
}
