package location

import android.app.PendingIntent
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable

/** Where location updates go: a listener, a callback or a pending intent, as [type] says. */
class LocationReceiver(
    val type: Int,
    val listener: IBinder?,
    val callback: IBinder?,
    val pendingIntent: PendingIntent?,
    val tag: String?,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        dest.writeStrongBinder(listener)
        dest.writeStrongBinder(callback)
        PendingIntent.writePendingIntentOrNullToParcel(pendingIntent, dest)
        dest.writeString(tag)
    }
}
