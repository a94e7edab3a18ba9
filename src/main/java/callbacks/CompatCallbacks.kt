package callbacks

/**
 * Builds a new, empty collection.
 */
interface CompatCallbacks {
    fun createCollection(): Any?
}
