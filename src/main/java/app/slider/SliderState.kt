package app.slider

/** The intensity slider: its position and whether it can be moved. */
data class SliderState(val position: Int, val isEnabled: Boolean)
