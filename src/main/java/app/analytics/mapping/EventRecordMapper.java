package app.analytics.mapping;

import java.util.LinkedHashMap;
import java.util.Map;

import analytics.tracking.DatalayerMapper;
import analytics.tracking.DatalayerMappingResult;
import analytics.tracking.DatalayerType;
import analytics.tracking.TrackingEvent;

import app.analytics2.AttributesEvent;

import collections.EmptyMap;
import collections.MapUtils;

import skip.NamedValue;

/**
 * The kind code chooses the mapping. 0 handles TabInteractionEvent, and any other value handles
 * AttributesEvent. Matches and mapToEvent use the same split.
 */
public final class EventRecordMapper implements DatalayerMapper {
    public final int kind;

    public EventRecordMapper(int i) {
        this.kind = i;
    }

    @Override // analytics.tracking.DatalayerMapper
    public final DatalayerMappingResult mapToEvent(TrackingEvent event) {
        LinkedHashMap map;
        switch (this.kind) {
            case 0:
                EmptyMap emptyMap = EmptyMap.INSTANCE;
                if (!(event instanceof TabInteractionEvent)) {
                    // A non-tab event under kind 0 still yields an Event-typed result, only with
                    // an empty map.
                    return new DatalayerMappingResult(DatalayerType.Event, emptyMap);
                }
                TabInteractionEvent tabInteractionEvent = (TabInteractionEvent) event;
                map = MapUtils.linkedMapOf(new NamedValue("interaction_type", "tap"), new NamedValue("interaction_object", tabInteractionEvent.label), new NamedValue("interaction_element", "Tab Bar"), new NamedValue("interaction_position", tabInteractionEvent.position));
                return new DatalayerMappingResult(DatalayerType.Event, map);
            default:
                if (!(event instanceof AttributesEvent)) {
                    // Unlike kind 0, a non-matching event here is typed Unspecified rather than
                    // Event.
                    return new DatalayerMappingResult(DatalayerType.Unspecified, EmptyMap.INSTANCE);
                }
                return new DatalayerMappingResult(DatalayerType.Event, (Map) ((AttributesEvent) event).attributes);
        }
    }

    @Override // analytics.tracking.DatalayerMapper
    public final boolean matches(TrackingEvent event) {
        switch (this.kind) {
            case 0:
                return event instanceof TabInteractionEvent;
            default:
                return event instanceof AttributesEvent;
        }
    }
}
