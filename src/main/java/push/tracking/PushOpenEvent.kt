package push.tracking

import analytics.tracking.TrackingEvent

/**
 * Any field may be null, and the mapper sends "none" for it. zenvotoMessageClickUrl is only read
 * when isZenvotoPush is true.
 */
internal data class PushOpenEvent(
    val type: String?,
    val id: String?,
    val trigger: String?,
    val url: String?,
    val isZenvotoPush: Boolean,
    val zenvotoMessageClickUrl: String?
): TrackingEvent
