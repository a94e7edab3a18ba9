package defaults

/**
 * A failure carrying a value.
 * @property value The failure value.
 */
data class Failure(val value: Any?) : Defaults()
