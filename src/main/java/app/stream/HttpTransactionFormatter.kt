/*
 * Renders one captured HTTP transaction as a localized plain-text report in an okio Buffer. Lines
 * go in a fixed order: summary fields, timing, sizes, then a request section and a response
 * section. Each section holds its headers, if there are any, and then its body, with blank lines
 * between groups.
 */
package app.stream

import android.content.Context
import com.chuckerteam.chucker.internal.data.entity.HttpTransaction
import com.pictime.nocibe.R

/**
 * Writes a transaction's overview, headers and bodies as text into a buffer.
 */
class HttpTransactionFormatter(val transaction: HttpTransaction, val showFullUrl: Boolean) : TransactionFormatter {
    /**
     * A fresh Buffer is built on each call, so repeated calls never share output.
     */
    override fun format(context: Context): okio.Buffer {
        val buffer = okio.Buffer()
        // Each line is a localized label, a colon and the value. Because writeUtf8 returns the
        // buffer, the chain appends the lines in order.
        buffer.writeUtf8("${context.getString(R.string.chucker_url)}: ${transaction.getFormattedUrl(showFullUrl)}\n")
            .writeUtf8("${context.getString(R.string.chucker_method)}: ${transaction.method}\n")
            .writeUtf8("${context.getString(R.string.chucker_protocol)}: ${transaction.protocol}\n")
            .writeUtf8("${context.getString(R.string.chucker_status)}: ${transaction.status}\n")
            .writeUtf8("${context.getString(R.string.chucker_response)}: ${transaction.responseSummaryText}\n")
            .writeUtf8("${context.getString(R.string.chucker_ssl)}: ${context.getString(if (transaction.isSsl) R.string.chucker_yes else R.string.chucker_no)}\n")
            .writeUtf8("\n")
            .writeUtf8("${context.getString(R.string.chucker_request_time)}: ${transaction.requestDateString}\n")
            .writeUtf8("${context.getString(R.string.chucker_response_time)}: ${transaction.responseDateString}\n")
            .writeUtf8("${context.getString(R.string.chucker_duration)}: ${transaction.durationString}\n")
            .writeUtf8("\n")
            .writeUtf8("${context.getString(R.string.chucker_request_size)}: ${transaction.requestSizeString}\n")
            .writeUtf8("${context.getString(R.string.chucker_response_size)}: ${transaction.responseSizeString}\n")
            .writeUtf8("${context.getString(R.string.chucker_total_size)}: ${transaction.totalSizeString}\n")
            .writeUtf8("\n")
            .writeUtf8("---------- ${context.getString(R.string.chucker_request)} ----------\n\n")
        // A null header list gives an empty string, and a blank result skips the header block and
        // its trailing newline.
        val headersString = transaction.parsedRequestHeaders?.joinToString(separator = "", transform = HeaderFormatter(false)).orEmpty()
        if (headersString.isNotBlank()) {
            buffer.writeUtf8(headersString)
                .writeUtf8("\n")
        }
        buffer
            .writeUtf8(
                if (!transaction.isRequestBodyPlainText) {
                    context.getString(R.string.chucker_body_omitted)
                } else if (transaction.requestBody.isNullOrBlank()) {
                    context.getString(R.string.chucker_body_empty)
                } else {
                    transaction.formattedRequestBody
                }
            )
            .writeUtf8("\n\n")
            .writeUtf8("---------- ${context.getString(R.string.chucker_response)} ----------\n\n")
        // Response headers follow the same skip-if-blank rule as request headers.
        val responseHeaders = transaction.parsedResponseHeaders?.joinToString(separator = "", transform = HeaderFormatter(false)).orEmpty()
        if (responseHeaders.isNotBlank()) {
            buffer.writeUtf8(responseHeaders)
                .writeUtf8("\n")
        }
        buffer.writeUtf8(
            if (!transaction.isResponseBodyPlainText) {
                context.getString(R.string.chucker_body_omitted)
            } else if (transaction.responseBody.isNullOrBlank()) {
                context.getString(R.string.chucker_body_empty)
            } else {
                transaction.formattedResponseBody
            }
        )
        // The buffer ends right after the response body, with no trailing newline.
        return buffer
    }
}
