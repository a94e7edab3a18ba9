/*
 * ErrorMapper's fallback for unclassified response codes, printed with a Server prefix.
 */
package app.resource

import retrofit2.Response

data class ServerError(val response: Response<*>) : ErrorInfo() {

    override fun toString(): String {
        return "Server(response=$response)"
    }
}
