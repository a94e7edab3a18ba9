package location

import android.os.IBinder
import binder.BinderProxy

/** The caller's side of the location service, reached through [remote]. */
class LocationServiceProxy(remote: IBinder, descriptor: String) : BinderProxy(remote, descriptor)
