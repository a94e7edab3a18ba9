// Stand-in for the fraud SDK's buffer submission (the real SDK is not served): hands the buffered
// events to the SDK instance in order; no network.
package com.aldabex.mobile.fortersdk

/**
 * Sends up to [count] events from [events] (taking each off the buffer) for [buffer]; [startedAt]
 * is when the submission was made, and [overLimit] is 1 when the buffer was over its limit then.
 */
class z_2(
    @JvmField val buffer: Any,
    private val events: MutableIterator<*>,
    private val count: Int,
    @JvmField val startedAt: Long,
    @JvmField val overLimit: Int,
) : Runnable {
    override fun run() {
        var sent = 0
        while (sent < count && events.hasNext()) {
            val event = events.next()
            events.remove()
            if (event != null) {
                x_2.d.h(event)
            }
            sent++
        }
    }
}
