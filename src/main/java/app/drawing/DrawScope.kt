package app.drawing

import androidx.compose.ui.graphics.Color

/** Where a drawing callback draws: an area of [size] (width and height as float bits, packed high and low). */
interface DrawScope {
    val size: Long

    /** Fills or strokes the area's shape in [color]. */
    fun drawShape(color: Color, style: DrawStyle)

    /** A line from [start] to [end] (packed like [size]). */
    fun drawLine(color: Color, start: Long, end: Long, strokeWidth: Float)
}
