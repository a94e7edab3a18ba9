package pageview

import analytics.tracking.PageView

/** The inbox message page's view. */
object ReceivedType : PageView

/** The inbox page's view. */
object PushPermissionStateProxy : PageView
