// Stand-in for the HTTP inspector library's transaction entity (no registry here serves the
// library): one recorded request and its response, with the texts the inspector's screens and
// text export show. Only the members the app's inspector files call.
package com.chuckerteam.chucker.internal.data.entity

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class HttpTransaction(
    var method: String? = null,
    var url: String? = null,
    var protocol: String? = null,
    var requestDate: Long? = null,
    var responseDate: Long? = null,
    var tookMs: Long? = null,
    var requestHeaders: List<HttpHeader>? = null,
    var requestBody: String? = null,
    var isRequestBodyPlainText: Boolean = true,
    var requestPayloadSize: Long? = null,
    var responseCode: Int? = null,
    var responseMessage: String? = null,
    var error: String? = null,
    var responseHeaders: List<HttpHeader>? = null,
    var responseBody: String? = null,
    var isResponseBodyPlainText: Boolean = true,
    var responsePayloadSize: Long? = null,
) {
    val status: String
        get() = when {
            error != null -> "Failed"
            responseCode == null -> "Requested"
            else -> "Complete"
        }

    val responseSummaryText: String?
        get() = error ?: responseCode?.let { "$it $responseMessage" }

    val isSsl: Boolean
        get() = url?.startsWith("https", ignoreCase = true) == true

    val requestDateString: String? get() = requestDate?.let { format(it) }
    val responseDateString: String? get() = responseDate?.let { format(it) }
    val durationString: String? get() = tookMs?.let { "$it ms" }
    val requestSizeString: String get() = size(requestPayloadSize)
    val responseSizeString: String? get() = responsePayloadSize?.let { size(it) }
    val totalSizeString: String
        get() = size((requestPayloadSize ?: 0) + (responsePayloadSize ?: 0))

    val parsedRequestHeaders: List<HttpHeader>? get() = requestHeaders
    val parsedResponseHeaders: List<HttpHeader>? get() = responseHeaders
    val formattedRequestBody: String get() = requestBody.orEmpty()
    val formattedResponseBody: String get() = responseBody.orEmpty()

    /** The whole URL, or only its path and query when [encoded] is false. */
    fun getFormattedUrl(encoded: Boolean): String {
        val httpUrl = url?.toHttpUrlOrNull() ?: return url.orEmpty()
        return if (encoded) httpUrl.toString() else getFormattedPath(true)
    }

    /** The URL's path, with its query when [includeQueryParams] is true. */
    fun getFormattedPath(includeQueryParams: Boolean): String {
        val httpUrl = url?.toHttpUrlOrNull() ?: return ""
        val query = httpUrl.encodedQuery
        return if (includeQueryParams && query != null) "${httpUrl.encodedPath}?$query" else httpUrl.encodedPath
    }

    private fun format(time: Long): String = SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.US).format(Date(time))

    private fun size(bytes: Long?): String = "${bytes ?: 0} B"
}

/** One header line of a recorded request or response. */
data class HttpHeader(val name: String, val value: String)
