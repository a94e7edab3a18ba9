// Stand-in for the fraud SDK's event (the real SDK is not served): when it happened and what it
// carries.
package com.aldabex.mobile.fortersdk

import org.json.JSONObject

open class a1_2 {
    /** Time of the event in epoch milliseconds. */
    @JvmField
    val time: Long = System.currentTimeMillis()

    /** What the event carries. */
    @JvmField
    val payload: JSONObject = JSONObject()

    /** Time of the event in epoch milliseconds. */
    fun c(): Long = time

    /** What the event carries. */
    fun d(): JSONObject = payload
}
