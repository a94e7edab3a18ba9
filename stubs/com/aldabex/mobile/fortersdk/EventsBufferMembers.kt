// Stand-in for the fraud SDK's core, configuration and settings members that the events buffer
// reads (the real SDK is not served): kept apart so they can be merged into c_2, SdkConfiguration
// and j0_2.
package com.aldabex.mobile.fortersdk

import fortersetup.SdkConfiguration

private var coreDispatcher: EventDispatcher? = null

/** The core's event dispatcher; null until one is set. */
var c_2.d: EventDispatcher?
    get() = coreDispatcher
    set(value) {
        coreDispatcher = value
    }

/** Logs [message] (and [error], when given) to the SDK instance's log. */
fun c_2.d(message: String, error: Throwable?) {
    x_2.d.e(if (error == null) message else "$message: $error")
}

/** The largest payload, in UTF-8 bytes, an event may carry to be buffered. */
fun SdkConfiguration.maxEventSize(): Int = settings.c(d_2.MAX_EVENT_SIZE)

/** The number setting [key]: the value set, else the SDK's default for it. */
fun j0_2.c(key: d_2): Int = synchronized(this) { a[key] }?.toIntOrNull() ?: defaultNumbers.getValue(key)

/** The switch setting [key]: the value set, else off. */
fun j0_2.d(key: d_2): Boolean = synchronized(this) { a[key] }?.toBoolean() ?: false

/** The defaults of the number settings the events buffer reads. */
private val defaultNumbers = mapOf(
    d_2.BUFFER_MAX_EVENTS to 1000,
    d_2.EVENT_MAX_AGE_SECONDS to 86400,
    d_2.MAX_EVENT_SIZE to 65536,
)
