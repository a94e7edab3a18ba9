/*
 * Serializable, parcelable value holding the six text fields of a feedback message, written to a
 * Parcel in declaration order.
 */
package com.talsarex.feedback.apimodel

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import parcel.ParcelCreator

@Serializable
data class FeedbackApiModel(
    val clientNumber: String,
    val email: String,
    val message: String,
    val name: String,
    val subject: String,
    val telephone: String,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedbackApiModel> = ParcelCreator(8)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of these six writes is the parcel layout, so whatever CREATOR reads must take the
     * strings back in exactly this order: clientNumber, email, message, name, subject, telephone.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.clientNumber)
        dest.writeString(this.email)
        dest.writeString(this.message)
        dest.writeString(this.name)
        dest.writeString(this.subject)
        dest.writeString(this.telephone)
    }
}
