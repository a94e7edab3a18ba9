// Stand-in for the push SDK's completion callback (the real SDK is not served): told once, with the
// error or null, when an SDK call has finished.
package com.zenvoto.core.api.result

fun interface CompletionListener {
    fun onCompleted(errorCause: Throwable?)
}
