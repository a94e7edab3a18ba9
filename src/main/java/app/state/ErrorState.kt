/*
 * An Outcome that carries an error cause and an enabled flag and compares by value over both
 * fields. hashCode is the cause's hash times 31 plus the flag's hash, so equal states hash alike.
 */
package app.state

class ErrorState(val enabled: Boolean, val errorCause: Throwable) : Outcome() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorState) return false
        return errorCause == other.errorCause && enabled == other.enabled
    }

    override fun hashCode(): Int = errorCause.hashCode() * 31 + enabled.hashCode()

    override fun toString(): String = "Error(errorCause=$errorCause, enabled=$enabled)"
}
