// Stand-in for the fraud SDK's event store (the real SDK is not served): how many events it holds.
package com.aldabex.mobile.fortersdk

class p_2 {
    /** The number of events held. */
    @JvmField
    var d: Int = 0
}
