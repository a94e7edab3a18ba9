package app.background

/** Tells whether the device has a usable network connection. */
interface ConnectionMonitor {
    fun isConnected(): Boolean
}
