/*
 * A Compose Text whose click handler copies its own string to the clipboard, styled and padded by
 * the caller.
 */
package common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

/** A text that a tap copies to the clipboard. */
@Composable
fun CopyableText(text: String, style: TextStyle, color: Color, padding: Dp) {
    // Read from the composition local, and the click lambda captures it.
    val clipboard = LocalClipboardManager.current
    // clickable comes before padding, so the padded area also responds to taps.
    Text(
        text = text,
        modifier = Modifier.clickable { clipboard.setText(AnnotatedString(text)) }.padding(padding),
        style = style,
        color = color,
    )
}
