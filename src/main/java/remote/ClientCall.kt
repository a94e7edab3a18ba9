package remote

import com.google.android.gms.common.api.internal.RemoteCall

/** A call run on a connected client; the second argument is completed with its result. */
typealias ClientCall = RemoteCall<Any?, Any?>
