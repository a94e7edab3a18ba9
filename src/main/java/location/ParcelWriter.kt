package location

import android.os.Parcel
import android.os.Parcelable

/** Writes values into call parcels the way the location service reads them. */
object ParcelWriter {
    /** A null value is written as 0; any other as 1 followed by the value itself. */
    fun writeParcelable(parcel: Parcel, value: Parcelable?) {
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            value.writeToParcel(parcel, 0)
        }
    }
}
