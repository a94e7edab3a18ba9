package app.analytics2

/** A tracked user event: what happened and a label with its detail. */
data class AnalyticsEvent(val action: String, val label: String)
