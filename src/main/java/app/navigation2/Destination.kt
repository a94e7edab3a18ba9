package app.navigation2

import plugins.ListenerMap
import plugins.Route

/**
 * A route that can be set from native code: its event carries [value] under [key].
 */
open class Destination(
    type: ListenerMap,
    key: String,
    val value: String,
) : Route(type, key) {
    override fun toString(): String = "Destination(${type.value}, $key=$value)"
}
