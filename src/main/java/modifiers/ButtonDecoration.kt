package modifiers

import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

/**
 * The frame of an action button: a thin black outline.
 */
fun Modifier.buttonDecoration(): Modifier = border(1.dp, Color.Black, RectangleShape)
