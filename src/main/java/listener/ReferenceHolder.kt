package listener

import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference

/**
 * Weak reference to a listener that keeps the listener's hash; [holder] is the entry itself.
 */
class ReferenceHolder(key: Listener?, val hash: Int, queue: ReferenceQueue<Any?>?) :
    WeakReference<Any?>(key, queue), ListenerRef {
    val holder: ListenerRef
        get() = this
}
