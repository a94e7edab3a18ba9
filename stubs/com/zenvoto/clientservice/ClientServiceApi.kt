// Stand-in for the push SDK's public client service API (the real SDK is not served): reports this
// device's info to the SDK's backend.
package com.zenvoto.clientservice

import com.zenvoto.core.api.result.CompletionListener

interface ClientServiceApi {
    fun trackDeviceInfo(completionListener: CompletionListener?)
}
