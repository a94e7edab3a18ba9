package app.dispatch

/** Endings of the generated toString() of data classes. */
object ToStringHelper {
    /** Appends the last field's [value] and the [end] character, and returns the text. */
    @JvmStatic
    fun closeWithInt(builder: StringBuilder, value: Int, end: Char): String =
        builder.append(value).append(end).toString()

    /** Appends [text] to [builder] and returns the whole text. */
    @JvmStatic
    fun build(text: String, builder: StringBuilder): String = builder.append(text).toString()

    /** Appends the last field's [value] and the [end] character, and returns the text. */
    @JvmStatic
    fun closeWithBoolean(builder: StringBuilder, value: Boolean, end: Char): String =
        builder.append(value).append(end).toString()

    /** Appends the last field's [value] and the [end] text, and returns the text. */
    @JvmStatic
    fun finish(value: Long, end: String, builder: StringBuilder): String =
        builder.append(value).append(end).toString()
}
