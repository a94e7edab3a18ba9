/*
 * Semantics block that copies state.toolbarTraversalOrder.index into traversalIndex each time it
 * runs; among sibling nodes, lower traversalIndex values are visited first by accessibility
 * services.
 */
package app.navigation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.traversalIndex

/**
 * Both variants write the configuration's toolbarTraversalOrder into the semantics receiver.
 */
class SemanticsCountSetter(
    val state: TransparentAppBarConfig,
    val variant: Int,
) : Function1<SemanticsPropertyReceiver, Unit> {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        if (variant == 0) {
            semantics.traversalIndex = state.toolbarTraversalOrder.index
        } else {
            semantics.traversalIndex = state.toolbarTraversalOrder.index
        }
    }
}
