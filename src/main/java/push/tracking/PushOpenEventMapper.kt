/*
 * Turns a PushOpenEvent into a flat string map for the data layer, returned as an Event-mode
 * result. map copies the event fields alongside fixed values. It works out the interaction object
 * and element from the push type, replaces the trigger for Zenvoto pushes, and finally turns every
 * null into "none". supports reports which events map handles, while map itself still answers any
 * other event, with an empty map.
 */
package push.tracking

import analytics.tracking.DatalayerMappingResult
import analytics.tracking.EventMapper
import analytics.tracking.TrackingEvent
import analytics.tracking.TrackingMode

class PushOpenEventMapper : EventMapper {
    companion object {
        private const val KEY_PUSH_TYPE = "push_type"
        private const val KEY_PUSH_ID = "push_id"
        private const val KEY_PUSH_URL = "push_url"
        private const val KEY_PUSH_TRIGGER = "push_trigger"
        private const val KEY_PUSH_PLATFORM = "push_platform"
        private const val KEY_INTERACTION_TYPE = "interaction_type"
        private const val KEY_INTERACTION_OBJECT = "interaction_object"
        private const val KEY_INTERACTION_POSITION = "interaction_position"
        private const val KEY_INTERACTION_ELEMENT = "interaction_element"
        private const val PUSH_PLATFORM_VALUE = "Android"
        private const val INTERACTION_TYPE_VALUE = "tap"
        private const val PUSH_OBJECT_VALUE = "notification"
        private const val IN_APP_OBJECT_VALUE = "inApp"
        private const val INTERACTION_POSITION_VALUE = "P0"
        private const val PUSH_ELEMENT_VALUE = "notification link"
        private const val IN_APP_ELEMENT_VALUE = "inApp link"
        private const val BUTTON_TRIGGER_VALUE = "triggerCTAButton"
        private const val NOTE_TRIGGER_VALUE = "triggerPushNote"
    }

    /**
     * Events other than PushOpenEvent still produce a result, with Event mode and no parameters.
     */
    override fun map(event: TrackingEvent): DatalayerMappingResult = when (event) {
        is PushOpenEvent -> {
            val eventTrigger = event.trigger
            val eventType = event.type
            // The map is mutable so that the trigger can be overwritten below. Type "push" gives
            // notification and notification link, "inApp" gives inApp and inApp link, and any
            // other type, including null, gives null. The comparison is case-sensitive, so "Push"
            // counts as another type.
            val params = mutableMapOf(
                KEY_PUSH_TYPE to eventType,
                KEY_PUSH_ID to event.id,
                KEY_PUSH_TRIGGER to eventTrigger,
                KEY_PUSH_PLATFORM to PUSH_PLATFORM_VALUE,
                KEY_PUSH_URL to event.url,
                KEY_INTERACTION_TYPE to INTERACTION_TYPE_VALUE,
                KEY_INTERACTION_OBJECT to
                    (if (eventType == "push") PUSH_OBJECT_VALUE
                    else if (eventType == "inApp") IN_APP_OBJECT_VALUE
                    else null),
                KEY_INTERACTION_POSITION to INTERACTION_POSITION_VALUE,
                KEY_INTERACTION_ELEMENT to
                    (if (eventType == "push") PUSH_ELEMENT_VALUE
                    else if (eventType == "inApp") IN_APP_ELEMENT_VALUE
                    else null),
            )
            // update trigger to differenciate clickUrl with the general url
            if (event.isZenvotoPush) {
                // For Zenvoto pushes the incoming trigger is replaced. A url that differs from the
                // click URL counts as a CTA button, and an equal url (both null included) counts
                // as the note itself.
                params[KEY_PUSH_TRIGGER] =
                    if (event.url != event.zenvotoMessageClickUrl) BUTTON_TRIGGER_VALUE
                    else NOTE_TRIGGER_VALUE
            }
            // Nulls become "none" only here, after the trigger override. For example, type "email"
            // with a null id yields push_id, interaction_object and interaction_element all set to
            // "none".
            DatalayerMappingResult(
                TrackingMode.Event,
                params.mapValues { it.value ?: "none" }
            )
        }
        else -> DatalayerMappingResult(TrackingMode.Event, emptyMap())
    }

    /**
     * True only for PushOpenEvent instances.
     */
    override fun supports(event: TrackingEvent) = event is PushOpenEvent
}
