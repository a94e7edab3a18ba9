package app.tracking;

import java.util.Map;

import kotlin.NoWhenBranchMatchedException;

import analytics.tracking.DatalayerMapper;
import analytics.tracking.DatalayerMappingResult;
import analytics.tracking.TrackingEvent;
import analytics.tracking.TrackingType;

import welrotia.SeldaRoInteractWithWishlistEvent;
import welrotia.WishListInteraction;

import kx.i_2;

import lx.t_2;
import lx.x_2;

import v.p_2;

/**
 * Maps Beauty Mirror wishlist taps to a data layer payload. The built map must accept put, because
 * a source key is added after it is built.
 */
public final class WishlistEventMapper implements DatalayerMapper {
    public static final WishlistEventMapperCompanion Companion = new WishlistEventMapperCompanion();

    @Override
    public final boolean supports(TrackingEvent event) {
        return event instanceof SeldaRoInteractWithWishlistEvent;
    }

    @Override
    public final DatalayerMappingResult map(TrackingEvent event) {
        // An event of any other type gets an Event result with the t_2.a payload.
        if (!(event instanceof SeldaRoInteractWithWishlistEvent)) return new DatalayerMappingResult(TrackingType.Event, t_2.a);

        Map map = x_2.T(
                new i_2("sitegroup", "Beauty Mirror"),
                new i_2("content_id", ((SeldaRoInteractWithWishlistEvent) event).contentId),
                // The page id carries the content id as well
                new i_2("page_id", ((SeldaRoInteractWithWishlistEvent) event).contentId),
                new i_2("interaction_type", "tap"),
                new i_2("interaction_object", p_2.d("wishlist.products.", ((SeldaRoInteractWithWishlistEvent) event).variantId)),
                new i_2("interaction_element", ((SeldaRoInteractWithWishlistEvent) event).wishListInteraction == WishListInteraction.ADD ? "Icon-Add-To-WishList" : "Icon-Remove-From-WishList"),
                new i_2("interaction_component_name", ((SeldaRoInteractWithWishlistEvent) event).wishListInteraction == WishListInteraction.ADD ? "Add to wishlist" : "Remove from wishlist")
        );

        // Ordinal 0 adds addtowishlist_source and ordinal 1 adds removefromwishlist_source. A
        // third WishListInteraction constant would make map throw NoWhenBranchMatchedException.
        // The labels above test only for ADD, so every other value gets the remove wording.
        int ordinal = ((SeldaRoInteractWithWishlistEvent) event).wishListInteraction.ordinal();
        if (ordinal == 0) {
            map.put("addtowishlist_source", "userAdd");
        } else if (ordinal == 1) {
            map.put("removefromwishlist_source", "userAdd");
        } else {
            throw new NoWhenBranchMatchedException();
        }

        return new DatalayerMappingResult(TrackingType.Event, map);
    }
}
