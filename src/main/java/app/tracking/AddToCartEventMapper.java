/*
 * Turns an add-to-cart tracking event into a fixed-key datalayer map sent with TrackingMode.Event.
 * supports accepts only SeldaRoAddedItemToCartEvent, and map returns an Event result with an empty
 * map for any other event.
 */
package app.tracking;

import android.content.res.Resources;

import com.pictime.nocibe.R;

import java.util.Map;

import analytics.tracking.DatalayerMapper;
import analytics.tracking.DatalayerMappingResult;
import analytics.tracking.TrackingEvent;
import analytics.tracking.TrackingMode;

import welrotia.SeldaRoAddedItemToCartEvent;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class AddToCartEventMapper implements DatalayerMapper {
    public static final AddToCartEventMapperCompanion Companion = new AddToCartEventMapperCompanion();
    /**
     * Read only to fetch the localized add-to-basket label.
     */
    public final Resources resources;

    public AddToCartEventMapper(Resources resources) {
        this.resources = resources;
    }

    @Override
    public final boolean supports(TrackingEvent event) {
        return event instanceof SeldaRoAddedItemToCartEvent;
    }

    @Override
    public final DatalayerMappingResult map(TrackingEvent event) {
        if (!(event instanceof SeldaRoAddedItemToCartEvent)) {
            return new DatalayerMappingResult(TrackingMode.Event, MapsKt.emptyMap());
        }

        // mapOf builds a read-only map. interaction_object appends the variant id, so variant "12"
        // gives button.addtocart.12, and position 3 gives interaction_position P3; concat throws
        // NullPointerException if the variant id is null.
        Map map = MapsKt.mapOf(new Pair[] {
                new Pair("sitegroup", "Beauty Mirror"),
                new Pair("content_id", ((SeldaRoAddedItemToCartEvent) event).getContentId()),
                // The page id carries the content id as well
                new Pair("page_id", ((SeldaRoAddedItemToCartEvent) event).getContentId()),
                new Pair("interaction_type", "tap"),
                new Pair("interaction_object", "button.addtocart.".concat(((SeldaRoAddedItemToCartEvent) event).getVariantId())),
                new Pair("interaction_position", "P" + ((SeldaRoAddedItemToCartEvent) event).getPosition()),
                new Pair("interaction_element", resources.getString(R.string.add_product_to_basket_action))
        });

        return new DatalayerMappingResult(TrackingMode.Event, map);
    }
}
