package util

/**
 * One step of a data class's hash: the hash so far plus [value]'s hash (0 for null), times
 * [multiplier].
 */
object Hashing {
    @JvmStatic
    fun combine(hash: Int, multiplier: Int, value: Any?): Int = (hash + (value?.hashCode() ?: 0)) * multiplier
}
