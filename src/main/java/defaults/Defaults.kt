package defaults

/** The state of a load: [Loading] (the [DEFAULT] before a result), [Success] or [Failure]. */
sealed class Defaults {
    companion object {
        val DEFAULT: Defaults = Loading
    }
}

/** The load is running. */
object Loading : Defaults()

/** A result carrying a value. */
data class Success(val value: Any?) : Defaults()
