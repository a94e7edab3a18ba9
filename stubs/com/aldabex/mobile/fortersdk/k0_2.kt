// Stand-in for the fraud SDK's thread factory (the real SDK is not served): kind 0 makes the
// events buffer's thread.
package com.aldabex.mobile.fortersdk

import java.util.concurrent.ThreadFactory

class k0_2(private val kind: Int) : ThreadFactory {
    override fun newThread(task: Runnable): Thread = when (kind) {
        // A daemon thread, so a waiting buffer never keeps the process alive.
        0 -> Thread(task, "aldabex-events").apply { isDaemon = true }
        else -> throw IllegalArgumentException("Unknown kind $kind")
    }
}
