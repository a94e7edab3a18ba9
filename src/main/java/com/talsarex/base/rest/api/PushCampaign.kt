/*
 * Wraps one push campaign consent flag, named isConsentGranted in JSON, that can be serialized or
 * written to an Android Parcel.
 */
package com.talsarex.base.rest.api

import android.os.Parcel
import android.os.Parcelable
import creator.IndexedParcelCreator
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PushCampaign(@SerialName("isConsentGranted") val isGranted: Boolean) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // The flag is stored as a single int: 1 when granted, 0 otherwise.
        writeInt((if (isGranted) 1 else 0))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PushCampaign> = IndexedParcelCreator(23)
    }
}
