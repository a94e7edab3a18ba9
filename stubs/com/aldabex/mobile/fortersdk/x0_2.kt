// Stand-in for the fraud SDK's executor holder (the real SDK is not served): one background thread
// that runs the SDK's work in the order it is handed in.
package com.aldabex.mobile.fortersdk

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class x0_2 {
    companion object {
        /** The SDK's executor; its thread is a daemon so it never keeps the process alive. */
        @JvmField
        val a: ExecutorService = Executors.newSingleThreadExecutor { task ->
            Thread(task, "aldabex-sdk").apply { isDaemon = true }
        }
    }
}
