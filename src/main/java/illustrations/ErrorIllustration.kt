package illustrations

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Warning
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The picture above an error message.
 */
@Composable
fun ErrorIllustration(modifier: Modifier = Modifier) {
    Icon(
        imageVector = Icons.Outlined.Warning,
        contentDescription = null,
        modifier = modifier.size(96.dp),
        tint = Color.Black,
    )
}
