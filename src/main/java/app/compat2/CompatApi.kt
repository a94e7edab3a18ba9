package app.compat2

/**
 * The wall clock PlatformCompat hands out.
 */
interface CompatApi {
    fun currentTimeMillis(): Long
}
