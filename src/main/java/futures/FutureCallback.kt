package futures

/** Receives the result of a future: its value or its failure. */
interface FutureCallback {
    fun onSuccess(result: Any?)
    fun onFailure(t: Throwable)
}
