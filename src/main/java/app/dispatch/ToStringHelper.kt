package app.dispatch

/**
 * The end of a data class's toString: the last value and the closing character.
 */
object ToStringHelper {
    @JvmStatic
    fun appendAndClose(builder: StringBuilder, value: Int, close: Char): String =
        builder.append(value).append(close).toString()
}
