package app.tracking;

import android.content.res.Resources;

import com.pictime.nocibe.R;

import java.util.Map;

import analytics.tracking.DatalayerMapper;
import analytics.tracking.DatalayerMappingResult;
import analytics.tracking.TrackingEvent;
import analytics.tracking.TrackingType;

import welrotia.SeldaRoAddedItemToCartEvent;

import kx.i_2;

import lx.t_2;
import lx.x_2;

/**
 * Maps Beauty Mirror add-to-cart events to a data layer payload. supports and map must accept the
 * same event type.
 */
public final class AddToCartEventMapper implements DatalayerMapper {
    public static final AddToCartEventMapperCompanion Companion = new AddToCartEventMapperCompanion();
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
        // An event of any other type gets an Event result with the t_2.a payload rather than an
        // exception.
        if (!(event instanceof SeldaRoAddedItemToCartEvent)) {
            return new DatalayerMappingResult(TrackingType.Event, t_2.a);
        }

        // Example: variantId "123" and position 2 give "button.addtocart.123" and "P2". The
        // element label comes from Resources, so it follows the device locale.
        Map map = x_2.R(new i_2[] {
                new i_2("sitegroup", "Beauty Mirror"),
                new i_2("content_id", ((SeldaRoAddedItemToCartEvent) event).contentId),
                // The page id carries the content id as well
                new i_2("page_id", ((SeldaRoAddedItemToCartEvent) event).contentId),
                new i_2("interaction_type", "tap"),
                new i_2("interaction_object", "button.addtocart.".concat(((SeldaRoAddedItemToCartEvent) event).variantId)),
                new i_2("interaction_position", "P" + ((SeldaRoAddedItemToCartEvent) event).position),
                new i_2("interaction_element", resources.getString(R.string.add_product_to_basket_action))
        });

        return new DatalayerMappingResult(TrackingType.Event, map);
    }
}
