/*
 * Creates a trigger, picking its mode from an integer type.
 */
package app.trigger

internal class TriggerEvent(
    triggerType: Int,
    payload: Map<String, Any?>,
) : TriggerBase(
    triggerMode = when (triggerType) {
        /**
         * Any code but 1 becomes triggerLink.
         */
        1 -> "triggerView"
        else -> "triggerLink"
    },
    payload = payload,
)
