/*
 * Turns a wishlist tracking event into a datalayer map sent with TrackingMode.Event. supports
 * accepts only SeldaRoInteractWithWishlistEvent, and map returns an Event result with an empty map
 * for any other event. For a wishlist event it fills the fixed keys, picks labels by whether the
 * interaction is ADD, then adds one source key chosen by the interaction's ordinal.
 */
package app.tracking;

import java.util.Map;

import kotlin.NoWhenBranchMatchedException;

import analytics.tracking.DatalayerMapper;
import analytics.tracking.DatalayerMappingResult;
import analytics.tracking.TrackingEvent;
import analytics.tracking.TrackingMode;

import welrotia.SeldaRoInteractWithWishlistEvent;
import welrotia.WishListInteraction;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class WishlistEventMapper implements DatalayerMapper {
    public static final WishlistEventMapperCompanion Companion = new WishlistEventMapperCompanion();

    @Override
    public final boolean supports(TrackingEvent event) {
        return event instanceof SeldaRoInteractWithWishlistEvent;
    }

    @Override
    public final DatalayerMappingResult map(TrackingEvent event) {
        if (!(event instanceof SeldaRoInteractWithWishlistEvent)) return new DatalayerMappingResult(TrackingMode.Event, MapsKt.emptyMap());

        // A mutable map is required because the source key is put in after construction. ADD
        // selects Icon-Add-To-WishList and Add to wishlist; any other interaction gets the remove
        // labels.
        Map map = MapsKt.mutableMapOf(
                new Pair("sitegroup", "Beauty Mirror"),
                new Pair("content_id", ((SeldaRoInteractWithWishlistEvent) event).getContentId()),
                // The page id carries the content id as well
                new Pair("page_id", ((SeldaRoInteractWithWishlistEvent) event).getContentId()),
                new Pair("interaction_type", "tap"),
                new Pair("interaction_object", "wishlist.products.".concat(((SeldaRoInteractWithWishlistEvent) event).getVariantId())),
                new Pair("interaction_element", ((SeldaRoInteractWithWishlistEvent) event).getWishListInteraction() == WishListInteraction.ADD ? "Icon-Add-To-WishList" : "Icon-Remove-From-WishList"),
                new Pair("interaction_component_name", ((SeldaRoInteractWithWishlistEvent) event).getWishListInteraction() == WishListInteraction.ADD ? "Add to wishlist" : "Remove from wishlist")
        );

        // The source key is picked by ordinal while the labels compare with ADD, so the constant
        // order of WishListInteraction matters: ordinal 0 writes addtowishlist_source, ordinal 1
        // removefromwishlist_source, and any higher ordinal throws NoWhenBranchMatchedException.
        int ordinal = ((SeldaRoInteractWithWishlistEvent) event).getWishListInteraction().ordinal();
        if (ordinal == 0) {
            map.put("addtowishlist_source", "userAdd");
        } else if (ordinal == 1) {
            map.put("removefromwishlist_source", "userAdd");
        } else {
            throw new NoWhenBranchMatchedException();
        }

        return new DatalayerMappingResult(TrackingMode.Event, map);
    }
}
