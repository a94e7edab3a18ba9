/*
 * Builds a request model with requestModelFactory.e() and passes it with the listener to
 * requestManager.a(); an IllegalArgumentException from either call goes to the listener instead of
 * the caller.
 */
package app.deviceinfo

import bm.a_2
import com.zenvoto.core.api.result.CompletionListener
import com.zenvoto.mobileengage.client.ClientServiceInternal
import yn.c_2

class DeviceInfoClientService(
    val requestManager: a_2,
    val requestModelFactory: c_2,
) : ClientServiceInternal {
    override fun trackDeviceInfo(completionListener: CompletionListener?) {
        try {
            val requestModel = requestModelFactory.e()
            requestManager.a(requestModel, completionListener)
        } catch (e: IllegalArgumentException) {
            completionListener?.onCompleted(e)
        }
    }
}
