// Stand-in for the push SDK's dependency holder under its short name (the real SDK is not served; this
// is not the library class the package name suggests): keeps the component set up last and hands it back.
package com.google.common.util.concurrent

object a_2 {

    @Volatile
    private var component: Any? = null

    /**
     * Returns the component made by the last set-up; before any set-up there is none and this throws.
     */
    @JvmStatic
    fun A(): Any = component ?: throw IllegalStateException("The push SDK is not set up")

    @JvmStatic
    fun set(component: Any) {
        this.component = component
    }
}
