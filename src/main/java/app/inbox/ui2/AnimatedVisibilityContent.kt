/*
 * Renders one message in a form fixed by the constructor flag visible: MessageCard, which gets a
 * stored action built from visibleState, or MessageRow.
 */
package app.inbox.ui2

import androidx.compose.foundation.lazy.layout.x_2
import androidx.compose.runtime.b1_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.s_2
import messages.MessageConfig

class AnimatedVisibilityContent(
    val visible: Boolean,
    val config: MessageConfig,
    val content: (Any?) -> Any?,
    val visibleState: b1_2
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        scope as x0.o_2
        composer as s_2
        changed as Int
        if (visible) {
            composer.X(-1603698194)
            var onAction = composer.L()
            // A new x_2 over visibleState is built and handed to composer.i0 only when composer.L
            // returns l_2.a, so later calls reuse the stored action.
            if (onAction === l_2.a) {
                onAction = x_2(visibleState, 14)
                composer.i0(onAction)
            }
            MessageCard(config, content, onAction as () -> Any?, composer, 3072)
            composer.q(false)
        } else {
            composer.X(-1603445575)
            MessageRow(config, content, composer, 0)
            composer.q(false)
        }
        return Unit
    }
}
