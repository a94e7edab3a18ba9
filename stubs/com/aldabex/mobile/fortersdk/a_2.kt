// Stand-in for the fraud SDK's entry holder (the real SDK is not served): the SDK instance and the
// activity lifecycle callbacks that feed it.
package com.aldabex.mobile.fortersdk

import android.app.Application
import app.aldabex.AldabexActivityLifecycleCallbacks

class a_2 {
    companion object {
        /** The SDK instance. */
        @JvmField
        val a: x_2 = x_2.d

        /** Forwards every activity lifecycle call to the SDK instance. */
        @JvmField
        val b: Application.ActivityLifecycleCallbacks = AldabexActivityLifecycleCallbacks()
    }
}
