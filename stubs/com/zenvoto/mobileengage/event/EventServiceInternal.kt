// Stand-in for the push SDK's internal event service (the real SDK is not served): the same calls as
// its public event API, made by the API proxies on the service the SDK's component holds.
package com.zenvoto.mobileengage.event

import com.zenvoto.core.api.result.CompletionListener

interface EventServiceInternal {
    fun trackCustomEvent(eventName: String, eventAttributes: Map<String, String>?, completionListener: CompletionListener?): String

    fun trackCustomEventAsync(eventName: String, eventAttributes: Map<String, String>?, completionListener: CompletionListener?)

    fun trackInternalCustomEvent(eventName: String, eventAttributes: Map<String, String>?, completionListener: CompletionListener?): String

    fun trackInternalCustomEventAsync(eventName: String, eventAttributes: Map<String, String>?, completionListener: CompletionListener?)
}
