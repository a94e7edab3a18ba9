// Stand-in for the fraud SDK's request back-off state (the real SDK is not served): the attempt
// count of the request and its last connect timeout in milliseconds.
package com.aldabex.mobile.fortersdk

import java.util.concurrent.atomic.AtomicInteger

class s_2 {
    @JvmField
    val a = AtomicInteger()
    @JvmField
    var b = 0f
}
