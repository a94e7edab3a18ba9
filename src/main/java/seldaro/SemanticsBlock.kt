package seldaro

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import t3.t_2
import t3.v_2

/** Semantics of the settings push toggle and related inputs, selected by [kind]. */
class SemanticsBlock(val label: String, val kind: Int, val enabled : Boolean) : (SemanticsPropertyReceiver) -> Unit {

    /**
     * Without a kind, the block defaults to kind 1, the push toggle.
     */
    constructor(label: String, enabled: Boolean) : this(label, 1, enabled)

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.run {
            when (kind) {
                0 -> {
                    // For kind 0 the label is always applied, and the extra call is made only when
                    // enabled.
                    if (enabled) {
                        v_2.e(this, 0)
                    }
                    v_2.d(this, label)
                }
                1 -> {
                    v_2.d(this, label)
                    v_2.h(this, enabled)
                    v_2.g(this, 2)
                    v_2.i(this, "settings_screen_push_toggle")
                }
                else -> {
                    // For the remaining kinds the label is passed only when disabled.
                    if (!enabled) {
                        t_2.b.a(this, label)
                    }
                    v_2.i(this, "input_confirm_button")
                }
            }
        }
    }
}
