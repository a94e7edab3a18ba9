/*
 * Semantics block that stores width as the node's traversalIndex; variant is kept but both
 * branches assign the same value.
 */
package app.navigation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.traversalIndex

class SemanticsFloatSetter(
    val width: Float,
    val variant: Int,
) : Function1<SemanticsPropertyReceiver, Unit> {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        if (variant == 0) {
            semantics.traversalIndex = width
        } else {
            semantics.traversalIndex = width
        }
    }
}
