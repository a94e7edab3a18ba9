/*
 * Immutable tracking event pairing a wishlist interaction with non-null variant and content ids.
 */
package welrotia

import analytics.tracking.TrackingEvent

data class SeldaRoInteractWithWishlistEvent(
    val wishListInteraction: WishListInteraction,
    val variantId: String,
    val contentId: String
) : TrackingEvent
