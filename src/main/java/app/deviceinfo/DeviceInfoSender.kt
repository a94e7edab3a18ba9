/*
 * Implements trackDeviceInfo without sending anything: each call only hands a
 * MethodNotAllowedLogEntry to zt.d_2.p, and the completion listener is never called.
 */
package app.deviceinfo

import com.zenvoto.core.api.result.CompletionListener
import com.zenvoto.mobileengage.client.ClientServiceInternal

class DeviceInfoSender : ClientServiceInternal {

    override fun trackDeviceInfo(completionListener: CompletionListener?) {
        zt.d_2.p(
            app.logging.MethodNotAllowedLogEntry(
                jt.t1_2.B(),
                null,
            ),
        )
    }
}
