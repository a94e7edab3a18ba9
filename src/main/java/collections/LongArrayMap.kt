package collections

/**
 * A sparse map from long keys to values, in key order; removed slots hold [ArraySentinels.DELETED]
 * and are compacted (while [garbage] is set) before counting or reading by index.
 */
class LongArrayMap(initial: LongArrayMap?) {
    @JvmField
    var keys: LongArray = initial?.keys?.copyOf() ?: LongArray(0)
    @JvmField
    var values: Array<Any?> = initial?.values?.copyOf() ?: arrayOfNulls(0)
    @JvmField
    var size: Int = initial?.size ?: 0
    @JvmField
    var garbage: Boolean = initial?.garbage ?: false

    private fun gc() {
        var kept = 0
        for (i in 0 until size) {
            if (values[i] !== ArraySentinels.DELETED) {
                keys[kept] = keys[i]
                values[kept] = values[i]
                kept++
            }
        }
        for (i in kept until size) values[i] = null
        size = kept
        garbage = false
    }

    fun count(): Int {
        if (garbage) gc()
        return size
    }

    fun itemAt(index: Int): Any? {
        if (garbage) gc()
        return values[index]
    }
}
