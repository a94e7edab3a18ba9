package components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A row of a [leading] slot (an icon or a switch) and its [content]; [reversed] puts the slot last. */
@Composable
fun SlotRow(
    modifier: Modifier,
    leading: @Composable () -> Unit,
    reversed: Boolean,
    content: @Composable () -> Unit,
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        if (reversed) content() else leading()
        Spacer(Modifier.width(12.dp))
        if (reversed) leading() else content()
    }
}
