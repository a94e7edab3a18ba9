package text

/** Packs a text range into one Long: the start in the high 32 bits, the end in the low ones. */
object TextSpans {
    fun pack(start: Int, end: Int): Long {
        require(start >= 0 && end >= 0) { "start and end cannot be negative. [start: $start, end: $end]" }
        return (start.toLong() shl 32) or (end.toLong() and 0xFFFFFFFFL)
    }
}
