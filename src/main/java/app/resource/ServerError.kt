package app.resource

import retrofit2.Response as l0_2

data class ServerError(val response: l0_2<*>) : ErrorInfo() {

    /**
     * This replaces the generated data-class text, so the output starts with "Server", not
     * "ServerError".
     */
    override fun toString(): String {
        return "Server(response=$response)"
    }
}
