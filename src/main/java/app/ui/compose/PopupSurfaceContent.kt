package app.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties

/**
 * A popup holding a surface in the given colours, with [content] inside [padding]. While [enabled]
 * the popup takes focus, so back and a click outside call [onDismissRequest]. Called with an
 * explicit composer (its restart lambda is [PopupSurface]).
 */
fun PopupSurfaceContent(
    content: ComposableLambda,
    onDismissRequest: () -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    colors: ColorScheme,
    padding: PaddingValues,
    composer: Composer,
    changed: Int,
) {
    (popupSurface as ComposableLambda).invoke(content, onDismissRequest, modifier, enabled, colors, padding, composer, changed)
}

private val popupSurface: @Composable (ComposableLambda, () -> Unit, Modifier, Boolean, ColorScheme, PaddingValues) -> Unit =
    { content, onDismissRequest, modifier, enabled, colors, padding ->
        Popup(onDismissRequest = onDismissRequest, properties = PopupProperties(focusable = enabled)) {
            Surface(
                modifier,
                shape = MaterialTheme.shapes.extraSmall,
                color = colors.surface,
                contentColor = colors.onSurface,
                shadowElevation = 3.dp,
            ) {
                Box(Modifier.padding(padding)) { content.invoke(currentComposer, 0) }
            }
        }
    }
