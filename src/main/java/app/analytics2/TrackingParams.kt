package app.analytics2

import analytics.tracking.PageView
import analytics.tracking.TrackingEvent

/** A page view that carries its own data-layer params. */
interface TrackingParamsProvider : PageView {
    val params: Map<String, String>
}

/** A page view of the older form, which carries no params. */
class LegacyPageTrack : PageView

/** An event whose data-layer params are given as they are. */
class AttributesEvent(@JvmField val attributes: Map<String, Any?>) : TrackingEvent
