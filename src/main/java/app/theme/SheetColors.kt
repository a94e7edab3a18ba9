package app.theme

import androidx.compose.ui.graphics.Color

/** The background of the app's bottom sheets. */
val SheetBackground = Color(0xFFFFFFFF)
