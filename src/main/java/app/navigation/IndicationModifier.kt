/*
 * Adds a focus border to a modifier only when the app bar configuration asks for one: with
 * showVisibleFocusBorder true the modifier passes through f0.f_2.K with visibleFocusBorderColor,
 * otherwise it comes back unchanged. variant only chooses which group keys go to composer.X.
 */
package app.navigation

import app.ui.compose.X
import app.ui.compose.q
import androidx.compose.ui.Modifier

class IndicationModifier(
    val state: TransparentAppBarConfig,
    val variant: Int,
) : kotlin.Function3<Modifier, androidx.compose.runtime.Composer, Int, Modifier> {

    override fun invoke(modifier: Modifier, composer: androidx.compose.runtime.Composer, flags: Int): Modifier {
        composer.X(
            if (variant == 0) -551591814 else -1159522204
        )
        val result = if (state.showVisibleFocusBorder) {
            composer.X(
                if (variant == 0) -1798753902 else -1904306028
            )
            // flags and 0xE keeps bits 1 to 3, the first parameter slot, which describes modifier.
            val withBorder = f0.f_2.K(
                modifier,
                state.visibleFocusBorderColor.value.toLong(),
                0.0f,
                0.0f,
                null,
                composer,
                flags and 0xE,
                14,
            )
            composer.q(false)
            withBorder
        } else {
            composer.X(
                if (variant == 0) -1798750978 else -1904302360
            )
            composer.q(false)
            modifier
        }
        // Every path calls composer.q(false) twice, once for each composer.X call it made.
        composer.q(false)
        return result
    }
}
