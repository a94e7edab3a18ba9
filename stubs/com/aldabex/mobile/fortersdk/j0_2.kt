// Stand-in for the fraud SDK's settings of one configuration (the real SDK is not served): keeps
// what is set, by key.
package com.aldabex.mobile.fortersdk

class j0_2 {
    /** The settings by key. Values are kept as text, the form the SDK's settings come in. */
    @JvmField
    val a: MutableMap<d_2, String?> = HashMap()

    /** Sets [key] to [value]. */
    @Synchronized
    fun a(key: d_2, value: Int) {
        a[key] = value.toString()
    }

    /** The whole-number setting under [key], or its default. */
    @Synchronized
    fun c(key: d_2): Int = (a[key] ?: key.defaultValue)?.toIntOrNull() ?: 0
}
