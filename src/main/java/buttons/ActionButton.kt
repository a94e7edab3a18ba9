package buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * A button showing [text], or a progress indicator while [loading]; a loading or disabled button
 * ignores clicks. Its shape and frame come from [modifier]; [backgroundColor], [textColor] and [hasBorder]
 * style an inverted (secondary) button.
 */
@Composable
fun ActionButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    loading: Boolean = false,
    enabled: Boolean = true,
    backgroundColor: Color = Color.Transparent,
    textColor: Color = Color.Black,
    hasBorder: Boolean = false,
) {
    Box(
        modifier = modifier
            .background(backgroundColor)
            .then(if (hasBorder) Modifier.border(1.dp, textColor) else Modifier)
            .clickable(enabled = enabled && !loading, role = Role.Button, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        if (loading) {
            CircularProgressIndicator(modifier = Modifier.size(20.dp), color = Color.Black, strokeWidth = 2.dp)
        } else {
            Text(text = text, color = if (enabled) textColor else Color.Gray, textAlign = TextAlign.Center)
        }
    }
}
