// Stand-in for the push SDK's result callback (the real SDK is not served): told once with the
// result of an SDK call, or with the error that ended it.
package com.zenvoto.core.api.result

interface ResultListener<T> {
    fun onResult(result: T?, errorCause: Throwable?)
}
