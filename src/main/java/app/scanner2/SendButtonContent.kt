/*
 * Shows the send action's label, uppercased and in TextStyles.overline. It uses color u2.o_2.b
 * when highlighted is true and ColorPalette.overlay otherwise.
 */
package app.scanner2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import app.ui.compose.O
import app.ui.compose.R
import app.theme.ColorPalette
import app.theme.TextStyles
import com.pictime.nocibe.R
import w1.i4_2

class SendButtonContent(
    val highlighted: Boolean,
) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(row: RowScope, composer: Composer, changed: Int) {
        // Skips recomposition when the inputs did not change
        if (composer.O(changed and 1, (changed and 0x11) != 16)) {
            val label =
                mz.l_2.T(R.string.product_scanner_action_send, composer).uppercase()
            // The first flag is 0 here, where ActionButtonContent passes 384 with the same other
            // arguments.
            i4_2.b(
                label, null, if (highlighted) u2.o_2.b else ColorPalette.overlay, 0L, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, TextStyles.overline, composer, 0, 1572864, 65530
            )
        } else {
            composer.R()
        }
    }
}
