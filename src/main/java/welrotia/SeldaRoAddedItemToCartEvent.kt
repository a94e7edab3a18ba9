/*
 * Immutable tracking event holding a content id, an optional variant id and a position string.
 */
package welrotia

import analytics.tracking.TrackingEvent

data class SeldaRoAddedItemToCartEvent(
    val contentId: String,
    val variantId: String?,
    val position: String
) : TrackingEvent
