package text

/** A range of text, [packed] as [TextSpans.pack] makes it; the end may come before the start. */
class TextSpan(val packed: Long) {
    override fun equals(other: Any?): Boolean = other is TextSpan && packed == other.packed

    override fun hashCode(): Int = packed.hashCode()

    override fun toString(): String = describe(packed)

    companion object {
        fun start(packed: Long): Int = (packed shr 32).toInt()

        fun end(packed: Long): Int = (packed and 0xFFFFFFFFL).toInt()

        /** For example "TextSpan(2, 5)". */
        fun describe(packed: Long): String = "TextSpan(${start(packed)}, ${end(packed)})"

        /** Whether the range ends before it starts, as a selection made backwards does. */
        fun isReversed(packed: Long): Boolean = start(packed) > end(packed)

        fun min(packed: Long): Int = minOf(start(packed), end(packed))

        fun max(packed: Long): Int = maxOf(start(packed), end(packed))
    }
}
