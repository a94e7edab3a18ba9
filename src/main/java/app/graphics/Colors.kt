package app.graphics

import androidx.compose.ui.graphics.Color

/** Colours of drawn controls. */
object Colors {
    val background = Color.White
}
