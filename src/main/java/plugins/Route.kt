package plugins

import app.navigation2.Destination

/**
 * A place in the web app. [type] names the event a change to this route is sent with, and [key]
 * is the key of its value in that event. A route without a key can be received but not set.
 */
abstract class Route(val type: ListenerMap, val key: String?) {
    companion object {
        /** One step back in the web app's history. */
        val BACK: Route = Destination(ListenerMap.Navigate, "route", "back")
    }
}
