package graphics

import androidx.compose.ui.graphics.Color

/** A [Color] from its packed value (the Long that Compose keeps a colour in). */
fun PackedColor(value: Long): Color = Color(value.toULong())
