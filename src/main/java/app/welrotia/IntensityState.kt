package app.welrotia

/** The make-up intensity control: shown or not, and the intensity (0.1 to 0.9). */
data class IntensityState(val isVisible: Boolean, val intensity: Float)

/** The toolbar's actions until a section sets its own: none. */
val DefaultToolbarActions: (Any?, Any?) -> Any? = { _, _ -> Unit }
