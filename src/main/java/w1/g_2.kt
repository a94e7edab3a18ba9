@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package w1

import androidx.compose.material.AlertDialogFlowRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.unit.dp

/**
 * The short name the code uses for material's alert-dialog button row (the buttons flow onto new
 * rows when they don't fit), called with an explicit composer; the spacings are in dp.
 */
object g_2 {
    fun c(mainAxisSpacing: Float, crossAxisSpacing: Float, content: ComposableLambda, composer: Composer, changed: Int) {
        (flowRow as ComposableLambda).invoke(mainAxisSpacing, crossAxisSpacing, content, composer, changed)
    }

    private val flowRow: @Composable (Float, Float, ComposableLambda) -> Unit = { mainAxisSpacing, crossAxisSpacing, content ->
        @Suppress("UNCHECKED_CAST")
        AlertDialogFlowRow(mainAxisSpacing.dp, crossAxisSpacing.dp, content as @Composable () -> Unit)
    }
}
