/*
 * Text settings for ErrorScreen: a string resource id and a style, centered and black by default.
 */
package errorscreen

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

data class TextSpec(
    val resId: Int,
    val style: TextStyle,
    val align: TextAlign = TextAlign.Center,
    val color: Color = Color.Black
)
