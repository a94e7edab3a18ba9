// Stand-in for the push SDK's queued request (the real SDK is not served): its id, address, headers,
// payload and when it was made (milliseconds), as the SDK's request log reads them.
package request

class RequestModel(
    @JvmField val id: String,
    @JvmField val url: String,
    @JvmField val headers: Map<String, String>,
    @JvmField val payload: Map<String, Any?>?,
    @JvmField val timestamp: Long,
)
