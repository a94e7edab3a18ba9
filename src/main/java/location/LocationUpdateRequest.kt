package location

import android.app.PendingIntent
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable

/** One call to start ([operation] 1) or stop location updates, with where they go. */
class LocationUpdateRequest(
    val operation: Int,
    val request: LocationRequestInternal?,
    val listener: IBinder?,
    val callback: IBinder?,
    val pendingIntent: PendingIntent?,
    val resultCallback: IBinder?,
    val tag: String?,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(operation)
        ParcelWriter.writeParcelable(dest, request)
        dest.writeStrongBinder(listener)
        dest.writeStrongBinder(callback)
        PendingIntent.writePendingIntentOrNullToParcel(pendingIntent, dest)
        dest.writeStrongBinder(resultCallback)
        dest.writeString(tag)
    }
}
