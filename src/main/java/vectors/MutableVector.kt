package vectors

/** A growable array; [content] holds the [size] items first. */
@Suppress("UNCHECKED_CAST")
class MutableVector(initial: Array<*>) {
    @JvmField
    var content: Array<Any?> = initial as Array<Any?>
    @JvmField
    var size = 0

    fun add(item: Any?) {
        if (size == content.size) content = content.copyOf(maxOf(16, size * 2))
        content[size++] = item
    }
}
