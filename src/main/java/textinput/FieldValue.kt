package textinput

import androidx.compose.ui.text.AnnotatedString
import text.TextSpan

/** The value of a text field: its text, its [selection] packed as a [TextSpan] and its composition. */
data class FieldValue(val text: AnnotatedString, val selection: Long, val composition: TextSpan?)
