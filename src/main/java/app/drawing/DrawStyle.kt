package app.drawing

/** How a shape is drawn: filled, or outlined with a stroke of [Stroke.width] pixels. */
sealed interface DrawStyle

object Fill : DrawStyle

class Stroke(val width: Float) : DrawStyle
