// Stand-in for the fraud SDK's navigation event (the real SDK is not served): the page type, the
// screen and the action, as set by the caller.
package com.aldabex.mobile.fortersdk

class q0_2 {
    /** The page type. */
    @JvmField
    var a: String? = null

    /** The screen (activity class name). */
    @JvmField
    var d: String? = null

    /** The action. */
    @JvmField
    var e: String? = null
}
