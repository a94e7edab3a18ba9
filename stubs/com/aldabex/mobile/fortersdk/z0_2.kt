// Stand-in for the fraud SDK's cacheable event (the real SDK is not served): an event the SDK may
// keep in its event cache instead of the buffer.
package com.aldabex.mobile.fortersdk

open class z0_2 : a1_2()
