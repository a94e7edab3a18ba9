/*
 * Builds a device update request from a cdcUid string and two consent flags, for JSON
 * serialization or Android parceling.
 */
package com.talsarex.base.rest.api

import android.os.Parcel
import android.os.Parcelable
import creator.IndexedParcelCreator
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ZenvotoUpdateDeviceRequestBody(
    @SerialName("cdcUid")
    val cdcId: String,
    val systemPushOptIn: SystemPushOptIn,
    val pushCampaign: PushCampaign
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(cdcId)
        // Nested objects write their fields inline with no marker, giving the layout id string,
        // opt-in int, campaign int.
        systemPushOptIn.writeToParcel(dest, flags)
        pushCampaign.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ZenvotoUpdateDeviceRequestBody> = IndexedParcelCreator(22)
    }
}
