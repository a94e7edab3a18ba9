package settings

import analytics.tracking.PageView

/** The settings screen's page view. */
object SettingsPageView : PageView
