package app.toggle

/** A switch's value, and whether the user set it (rather than the app). */
data class ToggleState(val checked: Boolean, val changedByUser: Boolean)
