package app.theme

import androidx.compose.ui.graphics.Color

// The colours of the beauty mirror's round buttons (before/after toggle, take picture), which carry
// white icons over the camera picture. The values are placeholders: no file gives them.

/** A button's background when not pressed (and the take-picture button's shadow). */
val BeforeAfterButtonColor = Color(0x99000000)

/** A button's background while it is pressed. */
val BeforeAfterButtonPressedColor = Color(0xCC000000)

/** The before/after toggle's shadow. */
val BeforeAfterShadowColor = Color(0x40000000)
