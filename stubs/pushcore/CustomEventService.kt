// Stand-in for the push SDK's custom-event services (the real SDK is not served): while the SDK's mobile
// part is on ([enabled]) each event is kept with the id of its request and reported done to its
// listener; sends nothing. The variant for a switched-off mobile part drops the events.
package pushcore

import com.zenvoto.core.api.result.CompletionListener
import com.zenvoto.mobileengage.event.EventServiceInternal
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

class CustomEventService(private val enabled: Boolean) : EventServiceInternal {

    /** An event kept: its name, attributes, whether the SDK itself tracked it, and its request id. */
    class TrackedEvent(val name: String, val attributes: Map<String, String>?, val internal: Boolean, val requestId: String)

    val tracked: MutableList<TrackedEvent> = CopyOnWriteArrayList()

    override fun trackCustomEvent(eventName: String, eventAttributes: Map<String, String>?, completionListener: CompletionListener?): String =
        track(eventName, eventAttributes, false, completionListener)

    override fun trackCustomEventAsync(eventName: String, eventAttributes: Map<String, String>?, completionListener: CompletionListener?) {
        track(eventName, eventAttributes, false, completionListener)
    }

    override fun trackInternalCustomEvent(eventName: String, eventAttributes: Map<String, String>?, completionListener: CompletionListener?): String =
        track(eventName, eventAttributes, true, completionListener)

    override fun trackInternalCustomEventAsync(eventName: String, eventAttributes: Map<String, String>?, completionListener: CompletionListener?) {
        track(eventName, eventAttributes, true, completionListener)
    }

    /** Returns the request id; a dropped event gets one too, as its request is never made. */
    private fun track(name: String, attributes: Map<String, String>?, internal: Boolean, listener: CompletionListener?): String {
        val requestId = UUID.randomUUID().toString()
        if (enabled) {
            tracked += TrackedEvent(name, attributes, internal, requestId)
            listener?.onCompleted(null)
        }
        return requestId
    }
}
