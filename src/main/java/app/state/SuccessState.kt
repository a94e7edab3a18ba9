package app.state

/**
 * A finished call and what it loaded, if anything.
 */
data class SuccessState @JvmOverloads constructor(val data: Any? = null) : Outcome()
