package plugins

/**
 * A route the web app reports that has no value of its own, such as leaving the app.
 */
class ReceivedType(type: ListenerMap) : Route(type, null) {
    override fun toString(): String = "ReceivedType(type=$type)"
}
