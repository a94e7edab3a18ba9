// Stand-in for the push SDK's public event service API (the real SDK is not served): custom events
// of the app and the SDK's own internal events; the synchronous calls hand back the request's id.
package com.zenvoto.eventservice

import com.zenvoto.core.api.result.CompletionListener

interface EventServiceApi {
    fun trackCustomEvent(eventName: String, eventAttributes: Map<String, String>?, completionListener: CompletionListener?): String

    fun trackCustomEventAsync(eventName: String, eventAttributes: Map<String, String>?, completionListener: CompletionListener?)

    fun trackInternalCustomEvent(eventName: String, eventAttributes: Map<String, String>?, completionListener: CompletionListener?): String

    fun trackInternalCustomEventAsync(eventName: String, eventAttributes: Map<String, String>?, completionListener: CompletionListener?)
}
