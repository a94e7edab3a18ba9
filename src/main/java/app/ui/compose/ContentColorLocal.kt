package app.ui.compose

import androidx.compose.material3.LocalContentColor

/** The composition local of the content colour (material3's), which the content reads. */
object ContentColorLocal {
    val local = LocalContentColor
}
