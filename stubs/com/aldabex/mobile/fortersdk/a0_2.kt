// Stand-in for the fraud SDK's event cache (the real SDK is not served). The stand-in keeps no
// event cache on disk, so no event is ever in it.
package com.aldabex.mobile.fortersdk

class a0_2 {
    companion object {
        /** Whether [event] is held in the event cache. */
        @JvmStatic
        fun b(event: z0_2): Boolean = false
    }
}
