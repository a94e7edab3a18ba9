package app.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Draws a blurred shadow of [color] in [shape] behind the content, [offset] below it
 * (the update screen's button cards, the before/after buttons).
 */
fun Modifier.coloredShadow(
    color: Color = Color(0x40000000),
    offset: Dp = 2.dp,
    blur: Dp = 4.dp,
    shape: Shape = RectangleShape,
): Modifier = drawBehind {
    val outline = shape.createOutline(size, layoutDirection, this)
    drawIntoCanvas { canvas ->
        val paint = Paint()
        paint.asFrameworkPaint().apply {
            this.color = android.graphics.Color.TRANSPARENT
            setShadowLayer(blur.toPx(), 0f, offset.toPx(), color.toArgb())
        }
        canvas.drawOutline(outline, paint)
    }
}
