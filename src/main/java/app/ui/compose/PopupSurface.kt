/*
 * When invoked as a composable lambda, passes the captured content, dismiss callback, modifier,
 * enabled flag, style and padding on to PopupSurfaceContent. The incoming flags and the changed
 * constructor argument are not used; the flags passed on come from b_2.C(7).
 */
package app.ui.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ColorScheme as SurfaceStyle
import androidx.compose.runtime.Composer
import androidx.compose.runtime.b_2
import androidx.compose.ui.Modifier as ModifierChain
import androidx.compose.runtime.internal.ComposableLambda as ComposableContent

class PopupSurface(
    val content: ComposableContent,
    val onDismissRequest: () -> Unit,
    val modifier: ModifierChain,
    val enabled: Boolean,
    val style: SurfaceStyle,
    val padding: PaddingValues,
    changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        val updatedFlags = b_2.C(7)
        PopupSurfaceContent(content, onDismissRequest, modifier, enabled, style, padding, composer, updatedFlags)
    }
}
