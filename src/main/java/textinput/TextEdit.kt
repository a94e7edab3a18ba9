package textinput

/** One edit command from the input method. */
interface TextEdit {
    /** Applies the command to [buffer]. */
    fun applyTo(buffer: EditBuffer)
}
