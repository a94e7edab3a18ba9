package framework

/**
 * The state of a running operation: loading, done with [Success.data], or failed with
 * [Failure.error].
 */
sealed class Operation<out T> {
    object Loading : Operation<Nothing>()

    data class Success<out T>(val data: T) : Operation<T>()

    data class Failure(val error: Throwable) : Operation<Nothing>()
}
