package hashing

/**
 * One step of a data class's hash over a Boolean: the hash so far plus the flag's hash, times
 * [multiplier].
 */
object HashCodes {
    @JvmStatic
    fun mixBoolean(hash: Int, multiplier: Int, flag: Boolean): Int = (hash + flag.hashCode()) * multiplier
}
