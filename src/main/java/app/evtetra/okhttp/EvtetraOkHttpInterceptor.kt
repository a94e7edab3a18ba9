/*
 * Tags outgoing OkHttp3 requests with a monitoring marker and closes that marker when the call
 * returns or throws. intercept asks HttpMonitoring for a marker, stores it in the shared markers
 * map under its id, and copies that id into the X-EVTETRA-ANDROID header of the request it
 * forwards. After chain.proceed, the marker is finished with the response, or with the error text
 * on an exception, and it is removed from the map in both cases before any exception is rethrown.
 */
package app.evtetra.okhttp

import agenthttp.HttpMarker
import agenthttp.HttpMarkerState
import agenthttp.HttpMonitoring
import agentlog.AgentLog
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Interceptor
import okhttp3.Interceptor.Chain
import okhttp3.Request
import okhttp3.Response

class EvtetraOkHttpInterceptor : Interceptor {

    companion object {
        @JvmField
        val INSTANCE = EvtetraOkHttpInterceptor()

        @JvmField
        val markers = ConcurrentHashMap<String, HttpMarker>()
    }

    override fun intercept(chain: Chain): Response {
        var request: Request = chain.request()
        // A request that already carries X-EVTETRA-ANDROID is not marked again.
        val evtetraHeaderValue = request.headers["X-EVTETRA-ANDROID"]
        val url = request.url.toString()
        val urlDescription = HttpMonitoring.describe(url)
        var marker: HttpMarker? = null
        val activeMarkers = markers

        // Marking needs all three conditions; an agent that does not track also sends the request
        // to the "Ignored" branch.
        if (HttpMonitoring.isTracking &&
            evtetraHeaderValue == null &&
            !HttpMonitoring.isReportingUrl(url)
        ) {

            // Excluded URLs end in the "Skipped already tagged" branch, not the "Ignored" one.
            if (!(evtetraHeaderValue?.let(markers::containsKey) ?: false) &&
                !HttpMonitoring.isExcluded(url)
            ) {

                // A null result means no marker is created, and the request is then forwarded
                // unchanged.
                marker = HttpMonitoring.start(
                    url,
                    request.headers.toMultimap(),
                    2,
                )

                if (marker != null) {
                    val markerId = marker.id

                    AgentLog.info(
                        "Automatically marked OkHttp3 request with: `url` $urlDescription",
                    )
                    activeMarkers.put(markerId, marker)

                    // Request is immutable, so a rebuilt copy that carries the marker id replaces
                    // the forwarded request. A later pass through this interceptor sees the header
                    // and does not mark the request again.
                    val builder = request.newBuilder()
                    builder.header("X-EVTETRA-ANDROID", markerId)
                    request = builder.build()
                } else {
                    AgentLog.warn(
                        "Failed to automatically mark OkHttp3 request with: `url` $urlDescription",
                    )
                }
            } else {
                AgentLog.info(
                    "Skipped already tagged OkHttp3 request with: `url` $urlDescription",
                )
            }
        } else {
            AgentLog.info("Ignored OkHttp3 request with: `url` $urlDescription")
        }

        var response: Response
        try {
            response = chain.proceed(request)
            AgentLog.info("Finishing OkHttp3 request with: `url` $urlDescription")

            if (marker != null) {
                marker.finish(response)
                // The two-argument remove deletes the entry only while the id still maps to this
                // same marker, so a different marker stored under that id stays.
                activeMarkers.remove(marker.id, marker)
            }
        } catch (e: Exception) {
            AgentLog.info(
                "Finishing OkHttp3 request with: `url` $urlDescription, `error` " +
                    "${e.message}",
            )

            if (marker != null) {
                // Markers of kind 3 are not finished on failure, but they are still removed from
                // the map below.
                if (marker.kind != 3) {
                    // A marker that is already ENDING or ENDED is not finished a second time. Only
                    // a warning is logged.
                    if (marker.state !in
                        arrayOf(
                            HttpMarkerState.ENDING,
                            HttpMarkerState.ENDED,
                        )
                    ) {
                        marker.state = HttpMarkerState.ENDING
                        val groupId = marker.timer
                        groupId.stop()
                        val method = request.method
                        val body = request.body
                        body?.contentLength()
                        val code = null
                        val headers = null
                        val mimeType = null
                        val error = e.toString()
                        val config = marker.config
                        // The marker is finished with no status code, headers or mime type, and
                        // with the exception's toString() as the error.
                        marker.finish(method, code, headers, mimeType, null, error, config)
                    } else {
                        AgentLog.warn(
                            "Can't finish HTTPMarker. HTTPMarker was already finished",
                        )
                    }
                }
                activeMarkers.remove(marker.id, marker)
            }

            // The original exception is rethrown, so callers further up the chain see the failure
            // unchanged.
            throw e
        }

        return response
    }
}
