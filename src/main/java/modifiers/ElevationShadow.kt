package modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.modifier.coloredShadow

/**
 * A soft shadow under the element's bounds: blurred by [radius] dp and moved down by [offset] dp,
 * drawn behind the content (the app's [coloredShadow] in a rectangle).
 */
fun Modifier.elevationShadow(
    offset: Int,
    radius: Int,
    color: Color = Color.Black.copy(alpha = 0.25f),
): Modifier = coloredShadow(color = color, offset = offset.dp, blur = radius.dp)
