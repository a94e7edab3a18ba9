package binder

import android.os.IBinder
import android.os.IInterface
import android.os.Parcel

/** The caller's side of a remote service interface: calls go out as transactions on [remote]. */
open class BinderProxy(private val remote: IBinder, private val descriptor: String) : IInterface {
    override fun asBinder(): IBinder = remote

    /** A parcel for a call, starting with the interface token the service checks. */
    fun obtainData(): Parcel {
        val data = Parcel.obtain()
        data.writeInterfaceToken(descriptor)
        return data
    }

    /** Sends [data] as call [code] without waiting for the service; the parcel is recycled. */
    fun transactOneway(data: Parcel, code: Int) {
        try {
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY)
        } finally {
            data.recycle()
        }
    }
}
