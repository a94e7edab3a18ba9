// Stand-in for the push SDK's internal client service (the real SDK is not served): reports this
// device's info to the SDK's backend.
package com.zenvoto.mobileengage.client

import com.zenvoto.core.api.result.CompletionListener

interface ClientServiceInternal {
    fun trackDeviceInfo(completionListener: CompletionListener?)
}
