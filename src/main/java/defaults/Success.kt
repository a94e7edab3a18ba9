package defaults

/**
 * A push SDK call that succeeded.
 */
object Success : Defaults()
