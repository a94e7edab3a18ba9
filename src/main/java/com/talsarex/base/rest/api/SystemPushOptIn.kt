/*
 * Carries the system push opt-in consent flag, serialized under the JSON key isConsentGranted and
 * written to a Parcel as one int.
 */
package com.talsarex.base.rest.api

import android.os.Parcel
import android.os.Parcelable
import creator.IndexedParcelCreator
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Same JSON key and parcel layout as PushCampaign, so only the Kotlin type tells them apart.
 */
@Serializable
data class SystemPushOptIn(@SerialName("isConsentGranted") val isGranted: Boolean) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // One int, 1 or 0, written inline within ZenvotoUpdateDeviceRequestBody's parcel.
        writeInt((if (isGranted) 1 else 0))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SystemPushOptIn> = IndexedParcelCreator(24)
    }
}
