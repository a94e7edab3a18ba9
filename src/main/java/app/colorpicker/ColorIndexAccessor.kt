package app.colorpicker

/** Content type lookup for lazy items: reads the item at the index and reports no content type. */
class ColorIndexAccessor(val items: List<*>, val kind: Int) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        // An out-of-range index throws IndexOutOfBoundsException. The result is always null, so
        // all swatches share one content type.
        items[index]
        return null
    }
}
