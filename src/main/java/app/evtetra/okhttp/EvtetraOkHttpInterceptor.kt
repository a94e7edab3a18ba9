package app.evtetra.okhttp

import dz.g0_2
import dz.i0_2
import dz.v_2
import dz.y_2
import iz.e_2
import ps.e0_2
import java.util.concurrent.ConcurrentHashMap

class EvtetraOkHttpInterceptor : y_2 {

    companion object {
        @JvmField
        val INSTANCE = EvtetraOkHttpInterceptor()

        @JvmField
        val markers = ConcurrentHashMap<String, cw.b_2>()
    }

    override fun a(chain: e_2): i0_2 {
        var request: e0_2 = chain.e
        // A request that already carries X-EVTETRA-ANDROID is not marked again.
        val evtetraHeaderValue = (request.g as v_2).a("X-EVTETRA-ANDROID")
        val url = (request.f as dz.x_2).i
        val urlDescription = aw.c_2.k(url)
        var marker: cw.b_2? = null
        val activeMarkers = markers

        // Marking needs all three conditions; a null wv.b_2.q also sends the request to the
        // "Ignored" branch.
        if (wv.b_2.q?.a == 1 &&
            evtetraHeaderValue == null &&
            !aw.c_2.h(url)
        ) {

            if (!aw.c_2.a(evtetraHeaderValue) &&
                !aw.c_2.j(url)
            ) {

                marker = wv.b_2.b(
                    url,
                    aw.c_2.b(a.a_2.u0(request.g as v_2)),
                    2,
                )

                if (marker != null) {
                    val markerId = marker.f

                    lx.x_2.u(
                        "Automatically marked OkHttp3 request with: `url` $urlDescription",
                    )
                    // The marker is registered under its id before the request proceeds, so it is
                    // present for the whole time the request is in flight.
                    activeMarkers.put(markerId, marker)

                    val builder = request.x()
                    builder.A("X-EVTETRA-ANDROID", markerId)
                    // The rebuilt request carries the marker id in its header, and only this copy
                    // is sent down the chain.
                    request = builder.o()
                } else {
                    lx.x_2.w(
                        "Failed to automatically mark OkHttp3 request with: `url` $urlDescription",
                    )
                }
            } else {
                lx.x_2.u(
                    "Skipped already tagged OkHttp3 request with: `url` $urlDescription",
                )
            }
        } else {
            lx.x_2.u("Ignored OkHttp3 request with: `url` $urlDescription")
        }

        var response: i0_2
        try {
            response = chain.b(request)
            lx.x_2.u("Finishing OkHttp3 request with: `url` $urlDescription")

            if (marker != null) {
                marker.a(response)
                // The two-argument remove drops the entry only if the id still maps to this same
                // marker.
                activeMarkers.remove(marker.f, marker)
            }
        } catch (e: Exception) {
            lx.x_2.u(
                "Finishing OkHttp3 request with: `url` $urlDescription, `error` " +
                    "${e.message}",
            )

            if (marker != null) {
                if (marker.d.a != 3) {
                    if (marker.i !in
                        arrayOf(
                            cw.a_2.ENDING,
                            cw.a_2.ENDED,
                        )
                    ) {
                        // ENDING is set before calling b, so a second attempt takes the "already
                        // finished" branch instead of finishing twice.
                        marker.i = cw.a_2.ENDING
                        val groupId = marker.e
                        groupId.a()
                        val method = request.e as String
                        val body = request.h as g0_2?
                        body?.a()
                        // No response exists on failure, so only the error text is recorded.
                        val code = null
                        val headers = null
                        val mimeType = null
                        val error = e.toString()
                        val config = marker.j
                        marker.b(method, code, headers, mimeType, null, error, config)
                    } else {
                        lx.x_2.w(
                            "Can't finish HTTPMarker. HTTPMarker was already finished",
                        )
                    }
                }
                // The entry is removed whether or not the marker was finished here.
                activeMarkers.remove(marker.f, marker)
            }

            // The original exception is rethrown, so callers see the same failure as without the
            // interceptor.
            throw e
        }

        return response
    }
}
