package listener

/**
 * Weak entry of a listener, as ListenerBridge.createReferenceHolder hands it out.
 */
interface ListenerRef
