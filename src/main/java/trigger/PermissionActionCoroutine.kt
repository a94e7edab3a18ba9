package trigger

/**
 * A data-layer event as the DataLayerPlugin sends it: [eventName] is the listener event name and
 * [data] the payload.
 */
interface PermissionActionCoroutine {
    val eventName: String
    val data: Map<String, String>
}
