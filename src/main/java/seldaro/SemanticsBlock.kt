/*
 * Builds Compose semantics for one node, chosen by kind: 0 a described live region, 1 the push
 * toggle switch, and any other kind the input confirm button; label and enabled feed each case.
 */
package seldaro

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.error
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.testTag

/** Semantics of the settings push toggle and related inputs, selected by [kind]. */
class SemanticsBlock(val label: String, val kind: Int, val enabled : Boolean) : (SemanticsPropertyReceiver) -> Unit {

    /**
     * Without a kind, the block describes the push toggle.
     */
    constructor(label: String, enabled: Boolean) : this(label, 1, enabled)

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.run {
            when (kind) {
                0 -> {
                    if (enabled) {
                        // Only enabled nodes become a polite live region, so changes to them are
                        // announced without interrupting current speech.
                        liveRegion = LiveRegionMode.Polite
                    }
                    contentDescription = label
                }
                1 -> {
                    contentDescription = label
                    selected = enabled
                    role = Role.Switch
                    testTag = "settings_screen_push_toggle"
                }
                else -> {
                    if (!enabled) {
                        // A disabled confirm button reports label as its error text.
                        error(label)
                    }
                    testTag = "input_confirm_button"
                }
            }
        }
    }
}
