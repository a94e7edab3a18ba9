package textinput

import text.TextSpan

/** The text of a field while edit commands are applied to it, with its selection and composition. */
class EditBuffer(text: String, var selectionStart: Int, var selectionEnd: Int) {
    val gapBuffer: Any = GapBuffer(text)

    /** The range the input method is composing, or null when it composes nothing. */
    var composingRange: TextSpan? = null

    fun composition(): TextSpan? = composingRange
}
