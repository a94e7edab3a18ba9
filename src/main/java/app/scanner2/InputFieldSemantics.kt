/*
 * Sets accessibility semantics on a receiver according to kind. Kind 0 tags the text field and
 * describes it with title and value. Kind 1 pairs title with value as the state description. Any
 * other kind uses title and, when present, value as the test tag.
 */
package app.scanner2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver as k
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.testTag

class InputFieldSemantics(
    val kind: Int,
    val title: String,
    val value: String?,
) : (k) -> Unit {
    override fun invoke(k: k) {
        when(kind) {
            0 -> {
                k.testTag = "input_text_field"
                // A null value is interpolated as the text "null", so title "Code" with value null
                // gives "Code null".
                k.contentDescription = "${title} ${value}"
            }
            1 -> {
                k.contentDescription = title
                k[SemanticsProperties.StateDescription as SemanticsPropertyKey<String?>] = value
            }
            else -> {
                k.contentDescription = title
                // With a null value, no test tag is set and only the content description is
                // written.
                if (value != null) {
                    k.testTag = value
                }
            }
        }
    }
}
