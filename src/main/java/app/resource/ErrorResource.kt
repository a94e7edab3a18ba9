/*
 * A failed resource: it carries an ErrorInfo and passes ERROR status and null data to Resource.
 */
package app.resource

class ErrorResource(private val requestError: ErrorInfo) : Resource<Nothing>(ResourceStatus.ERROR,
    null, requestError
) {

    override fun getRequestError(): ErrorInfo {
        return requestError
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorResource) return false

        // Equality depends on the ErrorInfo alone, the same value hashCode uses.
        if (requestError != other.requestError) return false

        return true
    }

    override fun hashCode(): Int {
        return requestError.hashCode()
    }

    override fun toString(): String {
        return "ErrorResource(requestError=$requestError)"
    }
}
