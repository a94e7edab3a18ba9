// Stand-in for the fraud SDK's task runnable (the real SDK is not served): kind 1 starts the SDK with
// a configuration and the application.
package com.aldabex.mobile.fortersdk

import android.content.Context
import fortersetup.SdkConfiguration

/** Work of kind [kind] for the SDK instance [e] on [f] and [g]. */
class v_2(
    @JvmField val e: x_2,
    @JvmField val kind: Int,
    @JvmField val f: Any?,
    @JvmField val g: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            // f is the configuration, g the application: the core keeps both and the SDK turns
            // active (2).
            1 -> {
                c_2.r.start(f as SdkConfiguration, g as Context)
                e.c(2)
            }
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
