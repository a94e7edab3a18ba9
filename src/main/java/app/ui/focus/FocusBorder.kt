package app.ui.focus

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The app's focus indicator: while the element (or a child) has focus, a [borderWidth] border of
 * [color] in [shape] is drawn around it, with [padding] between the border and the content.
 */
@Composable
fun Modifier.focusBorder(
    color: Color = Color.Black,
    borderWidth: Dp = 2.dp,
    padding: Dp = 0.dp,
    shape: Shape = RectangleShape,
): Modifier {
    var focused by remember { mutableStateOf(false) }
    return onFocusChanged { focused = it.hasFocus }
        .then(if (focused) Modifier.border(borderWidth, color, shape) else Modifier)
        .padding(padding)
}

/** [focusBorder] with Color and Dp as their raw values, for Java callers that pass the composer (`f0.f_2.K`). */
@Composable
fun focusBorderOf(modifier: Modifier, color: Long, borderWidth: Float, padding: Float, shape: Shape?): Modifier =
    modifier.focusBorder(Color(color.toULong()), borderWidth.dp, padding.dp, shape ?: RectangleShape)
