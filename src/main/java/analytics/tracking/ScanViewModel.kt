package analytics.tracking

import app.analytics2.AnalyticsEvent

/**
 * A screen that tracks what its user does, as far as the scanner uses it: whether it is busy
 * loading, whether it handles back itself, and where its events go.
 */
interface ScanViewModel {
    val isProcessing: Boolean

    fun shouldInterceptBack(): Boolean

    fun track(event: AnalyticsEvent)
}
