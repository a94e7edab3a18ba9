/*
 * Supplies the row content of a dialog button as a function of RowScope, Composer and the changed
 * flags. It takes the string that mz.l_2.T returns for config.textRes, uppercases it and passes it
 * to i4_2.b with color u2.o_2.b and TextStyles.overline. When composer.O returns false, only
 * composer.R() runs.
 */
package app.scanner2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import app.ui.compose.O
import app.ui.compose.R
import app.theme.TextStyles
import w1.i4_2

class ActionButtonContent(
    val config: DialogButtonSpec,
    val action: Int,
) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(row: RowScope, composer: Composer, changed: Int) {
        // All three branches hold the same code, so action 0, 1 or any other value gives the same
        // label. A look specific to one action would have to go into its own branch.
        return when(action) {
            0 -> {
                // The second argument is false only when bits 0x11 of changed equal exactly 16.
                // For example, changed = 16 gives false, while changed = 17 gives 17 != 16, true,
                // and 1 as the first argument.
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    val textRes = config.textRes
                    val str = mz.l_2.T(textRes, composer).uppercase()
                    i4_2.b(
                        str, null, u2.o_2.b, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        TextStyles.overline, composer, 384, 1572864, 65530
                    )
                } else {
                    composer.R()
                }
            }
            1 -> {
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    val textRes = config.textRes
                    val str = mz.l_2.T(textRes, composer).uppercase()
                    i4_2.b(
                        str, null, u2.o_2.b, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        TextStyles.overline, composer, 384, 1572864, 65530
                    )
                } else {
                    composer.R()
                }
            }
            else -> {
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    val textRes = config.textRes
                    val str = mz.l_2.T(textRes, composer).uppercase()
                    i4_2.b(
                        str, null, u2.o_2.b, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        TextStyles.overline, composer, 384, 1572864, 65530
                    )
                } else {
                    composer.R()
                }
            }
        }
    }
}
