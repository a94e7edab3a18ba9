/*
 * Holds an optional provider string and payload string that can go to JSON through
 * kotlinx.serialization or into an Android Parcel.
 */
package com.talsarex.base.product

import android.os.Parcel
import android.os.Parcelable
import creator.IndexedParcelCreator
import kotlinx.serialization.Serializable

@Serializable
data class TrackingDescriptor(val provider: String?, val payload: String?) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Write order sets the parcel layout: provider first, then payload.
        writeString(provider)
        writeString(payload)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrackingDescriptor> = IndexedParcelCreator(10)
    }
}
