package app.event.action

/**
 * The state of the inbox's message list: loading, loaded, or failed.
 */
abstract class ListenerMap
