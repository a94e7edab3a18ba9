// Stand-in for the fraud SDK's feature checks (the real SDK is not served).
package com.aldabex.mobile.fortersdk

class i0_2 {
    companion object {
        /** Whether the SDK's remote configuration turned off the feature [name]. */
        @JvmStatic
        fun F(name: String): Boolean = name in c_2.r.disabledFeatures
    }
}
