package app.ui.compose

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.error

/**
 * Semantics set on a node, chosen by [kind]. Kind 4 ([TextFieldLambda]) marks the field in error
 * with [label] as the error text; no other kind is named.
 */
class SemanticsBlock(val label: String, val kind: Int) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        when (kind) {
            4 -> receiver.error(label)
        }
    }
}
