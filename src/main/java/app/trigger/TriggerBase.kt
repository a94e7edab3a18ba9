package app.trigger

import trigger.PermissionActionCoroutine

/** A data-layer event whose listener event name is [triggerMode]. */
internal abstract class TriggerBase(
    triggerMode: String,
    payload: Map<String, Any?>,
) : PermissionActionCoroutine {
    override val eventName: String = triggerMode
    override val data: Map<String, String> = payload.mapValues { it.value.toString() }
}
