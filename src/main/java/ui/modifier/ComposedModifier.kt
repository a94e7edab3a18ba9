/*
 * Builds a modifier lambda that makes an element clickable with no ripple or other indication and
 * a click handler that does nothing. The interaction source is remembered, so it stays the same
 * across recompositions.
 */
package ui.modifier

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/** Factory for `composed` that makes the element clickable without an indication. */
internal fun ComposedModifier(kind: Int): @Composable Modifier.() -> Modifier = {
    val interactionSource = remember { MutableInteractionSource() }
    when (kind) {
        // Both branches apply the same clickable, so the value of kind does not change the result.
        0 -> clickable(interactionSource = interactionSource, indication = null, onClick = {})
        else -> clickable(interactionSource = interactionSource, indication = null, onClick = {})
    }
}
