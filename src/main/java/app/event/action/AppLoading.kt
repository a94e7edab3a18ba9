package app.event.action

/**
 * The inbox is loading; [messages] are the ones shown meanwhile, null before the first load.
 */
data class AppLoading(val messages: List<InboxMessage>?) : ListenerMap()
