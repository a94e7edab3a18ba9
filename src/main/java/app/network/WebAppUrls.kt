/*
 * Turns a web app address into the versioned API base URL. It returns an empty string when the
 * address is malformed or fails the scheme, host and domain checks in isValidWebUrl.
 */
package app.network

import java.net.MalformedURLException
import java.net.URL

object WebAppUrls {
    /**
     * Anchored at the end, so only a final label of two or more letters counts; the IP pattern is
     * not anchored and matches four dotted digit groups anywhere in the host.
     */
    val tldPattern = "\\.[a-zA-Z]{2,}$".toRegex()
    val ipAddressPattern = "\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}".toRegex()

    fun buildApiBaseUrl(webAppUrl: String): String {
        try {
            val url = URL(webAppUrl)

            return if (isValidWebUrl(url)) {
                "${url.protocol}://${url.authority}/app/v3/"
            } else {
                ""
            }
        } catch (e: MalformedURLException) {
            return ""
        }
    }

    fun isValidWebUrl(url: URL): Boolean {
        // Because && binds tighter than ||, this reads as "neither http nor https, or a blank
        // authority".
        if (url.protocol != "http" && url.protocol != "https" || url.authority.isNullOrBlank()) return false
        if (!url.host.contains(tldPattern)) {
            // Hosts without a top-level domain are only accepted as plain IP addresses without a port.
            if (!url.host.contains(ipAddressPattern) || url.authority.contains(":")) {
                return false
            }
        }
        return true
    }
}
