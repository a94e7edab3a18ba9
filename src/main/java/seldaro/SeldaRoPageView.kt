package seldaro

import analytics.tracking.PageView

/** A page view of the try-on screens, named by [id]. */
data class SeldaRoPageView(val id: String) : PageView
