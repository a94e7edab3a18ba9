package app.resource

import retrofit2.Response

/** The outcome of loading [T]: its data once loaded, or what went wrong. */
abstract class Resource<out T>(val status: ResourceStatus, private val data: T?, private val requestError: ErrorInfo?) {
    open fun getData(): T? = data

    open fun getRequestError(): ErrorInfo? = requestError

    fun data(): T? = getData()

    fun error(): ErrorInfo? = getRequestError()
}

enum class ResourceStatus { SUCCESS, ERROR, LOADING }

/** Why a request failed; [ErrorMapper] tells the kinds apart. */
abstract class ErrorInfo {
    companion object {
        fun fromThrowable(throwable: Throwable): ErrorInfo = ErrorMapper.fromThrowable(throwable)

        fun fromResponse(response: Response<*>): ErrorInfo = ErrorMapper.fromResponse(response)
    }
}

data class NoInternetError(val throwable: Throwable) : ErrorInfo()

data class UnknownResponseError(val throwable: Throwable) : ErrorInfo()

data class NotFoundError(val response: Response<*>) : ErrorInfo()

data class UnauthorizedError(val response: Response<*>) : ErrorInfo()
