package listener

import java.lang.ref.ReferenceQueue

/**
 * Makes the weak entry of a listener with its hash, enqueued on [queue] once the listener is
 * collected.
 */
interface ListenerBridge {
    fun createReferenceHolder(key: Listener?, hash: Int, queue: ReferenceQueue<Any?>?): ListenerRef?
}
