/*
 * Turns tracking events into datalayer mapping results, and the integer kind picks one of two
 * behaviours. Kind 0 handles TabInteractionEvent by building an ordered map of fixed tap and Tab
 * Bar values plus the event's label and position. Any other kind handles AttributesEvent and
 * passes its attributes map through unchanged. supports reports which event type a kind accepts,
 * so callers can check an event before calling map.
 */
package app.analytics.mapping;

import java.util.LinkedHashMap;
import java.util.Map;

import analytics.tracking.DatalayerMapper;
import analytics.tracking.DatalayerMappingResult;
import analytics.tracking.TrackingMode;
import analytics.tracking.TrackingEvent;

import app.analytics2.AttributesEvent;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class EventRecordMapper implements DatalayerMapper {
    public final int kind;

    public EventRecordMapper(int i) {
        this.kind = i;
    }

    @Override // analytics.tracking.DatalayerMapper
    public final DatalayerMappingResult map(TrackingEvent event) {
        LinkedHashMap map;
        switch (this.kind) {
            case 0:
                Map emptyMap = MapsKt.emptyMap();
                if (!(event instanceof TabInteractionEvent)) {
                    // An unsupported event under kind 0 still gets Event mode, but with an empty
                    // map.
                    return new DatalayerMappingResult(TrackingMode.Event, emptyMap);
                }
                TabInteractionEvent tabInteractionEvent = (TabInteractionEvent) event;
                // linkedMapOf keeps the four keys in this insertion order.
                map = MapsKt.linkedMapOf(new Pair("interaction_type", "tap"), new Pair("interaction_object", tabInteractionEvent.label), new Pair("interaction_element", "Tab Bar"), new Pair("interaction_position", tabInteractionEvent.position));
                return new DatalayerMappingResult(TrackingMode.Event, map);
            default:
                if (!(event instanceof AttributesEvent)) {
                    // The fallback mode here is Unspecified rather than Event, again with an empty
                    // map.
                    return new DatalayerMappingResult(TrackingMode.Unspecified, MapsKt.emptyMap());
                }
                return new DatalayerMappingResult(TrackingMode.Event, (Map) ((AttributesEvent) event).attributes);
        }
    }

    @Override // analytics.tracking.DatalayerMapper
    public final boolean supports(TrackingEvent event) {
        switch (this.kind) {
            case 0:
                return event instanceof TabInteractionEvent;
            default:
                return event instanceof AttributesEvent;
        }
    }
}
