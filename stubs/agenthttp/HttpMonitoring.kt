// Stand-in for the monitoring agent's (Evtetra) HTTP request tracking (the real agent is not served):
// hands out a marker for each request the app's OkHttp interceptor marks and keeps the markers it
// finished, with their outcome; it sends nothing.
package agenthttp

import agent.Agent
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.Response

object HttpMonitoring {
    /** URL prefixes the agent leaves alone besides its own reporting URL; none unless set. */
    val excludedUrls = CopyOnWriteArrayList<String>()

    /** The markers finished so far, oldest first. */
    val finished = CopyOnWriteArrayList<HttpMarker>()

    /** Whether requests are tracked: the agent runs and its collection is switched on. */
    val isTracking: Boolean
        get() = Agent.isStarted && Agent.collectionEnabled

    /** The agent's own reports are not tracked. */
    fun isReportingUrl(url: String): Boolean = Agent.config?.reportingUrl?.let { url.startsWith(it) } == true

    fun isExcluded(url: String): Boolean = excludedUrls.any { url.startsWith(it) }

    /** The URL as the agent's log names it: without its query. */
    fun describe(url: String): String = url.substringBefore('?')

    /** Starts tracking a request to [url] with [headers]; [kind] 2 is a request marked automatically. */
    fun start(url: String, headers: Map<String, List<String>>, kind: Int): HttpMarker? =
        HttpMarker(UUID.randomUUID().toString(), url, headers, kind)
}

enum class HttpMarkerState { STARTED, ENDING, ENDED }

class HttpMarker(val id: String, val url: String, val requestHeaders: Map<String, List<String>>, val kind: Int) {
    var state = HttpMarkerState.STARTED
    val config: Any? = null
    val timer = Timer()
    var statusCode: Int? = null
    var error: String? = null

    /** Ends the marker with the [response] the request got. */
    fun finish(response: Response) {
        timer.stop()
        statusCode = response.code
        end()
    }

    /** Ends the marker of a request that failed with [error]. */
    @Suppress("UNUSED_PARAMETER")
    fun finish(method: String, code: Int?, headers: Any?, mimeType: String?, body: Any?, error: String, config: Any?) {
        statusCode = code
        this.error = error
        end()
    }

    private fun end() {
        state = HttpMarkerState.ENDED
        HttpMonitoring.finished += this
    }

    /** How long the request took. */
    class Timer {
        private val startedAt = System.nanoTime()
        var durationNanos: Long? = null

        fun stop() {
            if (durationNanos == null) durationNanos = System.nanoTime() - startedAt
        }
    }
}
