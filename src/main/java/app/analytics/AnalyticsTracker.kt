package app.analytics

import app.tracking.ScreenEvent

/** Takes the app's analytics events; a screen reports that it is shown with [track]. */
interface AnalyticsTracker {
    fun track(event: ScreenEvent)
}
