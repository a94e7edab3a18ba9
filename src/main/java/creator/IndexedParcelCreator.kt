/*
 * Rebuilds push-related request objects from a parcel. The kind picks the class: createFromParcel
 * reads that class's fields and newArray allocates an array of that class. Any other kind throws
 * IllegalArgumentException from both methods.
 */
package creator

import android.os.Parcel
import android.os.Parcelable
import com.talsarex.base.rest.api.PushCampaign
import com.talsarex.base.rest.api.SystemPushOptIn
import com.talsarex.base.rest.api.ZenvotoUpdateDeviceRequestBody

/**
 * The parcel creator of several classes, chosen by [kind]; each reads the fields in the order its
 * class writes them.
 */
class IndexedParcelCreator<T>(private val kind: Int) : Parcelable.Creator<T> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(source: Parcel): T = create(source) as T

    private fun create(source: Parcel): Any = when (kind) {
        // Reads, in order, the string, then the opt-in flag and the campaign flag as ints, where
        // any nonzero value is true; a null string throws.
        22 -> ZenvotoUpdateDeviceRequestBody(
            source.readString()!!,
            SystemPushOptIn(source.readInt() != 0),
            PushCampaign(source.readInt() != 0),
        )
        23 -> PushCampaign(source.readInt() != 0)
        24 -> SystemPushOptIn(source.readInt() != 0)
        else -> throw IllegalArgumentException("No parcel creator of kind $kind")
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = when (kind) {
        22 -> arrayOfNulls<ZenvotoUpdateDeviceRequestBody>(size)
        23 -> arrayOfNulls<PushCampaign>(size)
        24 -> arrayOfNulls<SystemPushOptIn>(size)
        else -> throw IllegalArgumentException("No parcel creator of kind $kind")
    } as Array<T?>
}
