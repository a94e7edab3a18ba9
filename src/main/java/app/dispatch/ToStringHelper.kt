package app.dispatch

/** Endings of the generated toString() of data classes. */
object ToStringHelper {
    /** Appends the last field's [value] and the [end] character, and returns the text. */
    @JvmStatic
    fun closeWithInt(builder: StringBuilder, value: Int, end: Char): String =
        builder.append(value).append(end).toString()
}
