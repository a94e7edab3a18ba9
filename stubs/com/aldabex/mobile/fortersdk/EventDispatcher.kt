// Stand-in for the fraud SDK's event dispatcher (the real SDK is not served): the store of the
// events it has not sent yet.
package com.aldabex.mobile.fortersdk

class EventDispatcher {
    /** The store of unsent events; null until one is set. */
    @JvmField
    var store: Any? = null
}
