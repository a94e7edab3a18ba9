package textinput

/** The text being edited. */
class GapBuffer(text: String) {
    private val builder = StringBuilder(text)

    fun length(): Int = builder.length

    override fun toString(): String = builder.toString()
}
