package app.ui.state

/** How a list is shown: its default layout or an expanded one. */
enum class DisplayMode { Default, Expanded }

/** Holds the display mode in effect. */
interface ModeHolder {
    fun currentMode(): DisplayMode
}
