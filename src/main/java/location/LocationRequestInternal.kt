package location

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.location.LocationRequest

/** A location request with the options the caller does not set itself. */
class LocationRequestInternal(
    val request: LocationRequest,
    val clients: List<String>?,
    val hideFromAppOps: Boolean,
    val forceCoarseLocation: Boolean,
    val exemptFromThrottle: Boolean,
    val waitForAccurateLocation: Boolean,
    val maxWaitTimeMillis: Long,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelWriter.writeParcelable(dest, request)
        dest.writeStringList(clients)
        dest.writeInt(if (hideFromAppOps) 1 else 0)
        dest.writeInt(if (forceCoarseLocation) 1 else 0)
        dest.writeInt(if (exemptFromThrottle) 1 else 0)
        dest.writeInt(if (waitForAccurateLocation) 1 else 0)
        dest.writeLong(maxWaitTimeMillis)
    }
}
