package collections

/** Marks of the sparse arrays. */
object ArraySentinels {
    /** A removed slot, compacted away later. */
    @JvmField
    val DELETED = Any()
}
