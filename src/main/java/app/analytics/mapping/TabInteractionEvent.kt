package app.analytics.mapping

import analytics.tracking.TrackingEvent

/** A tap on the tab bar entry [label] at [position]. */
class TabInteractionEvent(@JvmField val label: String, @JvmField val position: String) : TrackingEvent
