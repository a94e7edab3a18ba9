package app.tracking

/** A screen view for the analytics: the screen's name and its class as the tracking names them. */
data class ScreenEvent(val screenName: String, val screenClass: String)
