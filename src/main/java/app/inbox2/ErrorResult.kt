/*
 * Carries the Throwable behind a failure as a ZenvotoAction2 value.
 */
package app.inbox2

data class ErrorResult(val errorCause: Throwable) : ZenvotoAction2() {
    override fun toString(): String = "ResultError(errorCause=$errorCause)"
}
