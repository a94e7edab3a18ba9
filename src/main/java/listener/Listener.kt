package listener

/**
 * A listener kept only weakly: ListenerBridge wraps it in a ListenerRef.
 */
interface Listener
