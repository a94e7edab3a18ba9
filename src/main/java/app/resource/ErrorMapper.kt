/*
 * Turns failures into ErrorInfo types. Network exceptions become NoInternetError, any other
 * throwable becomes UnknownResponseError, and HTTP responses are sorted by status code.
 */
package app.resource

import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.Response

object ErrorMapper {

    fun fromThrowable(throwable: Throwable): ErrorInfo {
        return when (throwable) {
            is SocketException,
            is SocketTimeoutException,
            is UnknownHostException -> NoInternetError(throwable)
            else -> UnknownResponseError(throwable)
        }
    }

    fun fromResponse(response: Response<*>): ErrorInfo {
        // Only 404 and 401 have their own types; any other code, such as 403 or 500, becomes
        // ServerError.
        return when (response.code()) {
            404 -> NotFoundError(response)
            401 -> UnauthorizedError(response)
            else -> ServerError(response)
        }
    }
}
