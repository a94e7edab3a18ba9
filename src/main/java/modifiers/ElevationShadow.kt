package modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp

/**
 * A soft shadow under the element's bounds: blurred by [radius] dp and moved down by [offset] dp,
 * drawn behind the content (the platform paint's shadow layer).
 */
fun Modifier.elevationShadow(
    offset: Int,
    radius: Int,
    color: Color = Color.Black.copy(alpha = 0.25f),
): Modifier = drawBehind {
    drawIntoCanvas { canvas ->
        val paint = Paint()
        val frameworkPaint = paint.asFrameworkPaint()
        frameworkPaint.color = Color.Transparent.toArgb()
        frameworkPaint.setShadowLayer(radius.dp.toPx(), 0f, offset.dp.toPx(), color.toArgb())
        canvas.drawRect(0f, 0f, size.width, size.height, paint)
    }
}
