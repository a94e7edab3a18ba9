// Stand-in for the fraud SDK's track event (the real SDK is not served): when it happened, its
// type and an optional value.
package com.aldabex.mobile.fortersdk

import app.analytics.EventType

class t0_2() {
    /** Time of the event in epoch milliseconds. */
    @JvmField
    var a: Long = System.currentTimeMillis()

    /** The event type. */
    @JvmField
    var b: EventType? = null

    /** The value the event carries, if any. */
    @JvmField
    var c: String? = null

    constructor(type: EventType, value: String?) : this() {
        b = type
        c = value
    }
}
