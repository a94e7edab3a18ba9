// Stand-in for the fraud SDK's client core (the real SDK is not served): keeps the configuration and
// context it was started with and the device uid; no network.
package com.aldabex.mobile.fortersdk

import android.content.Context
import fortersetup.SdkConfiguration
import java.util.UUID

class c_2 private constructor() {

    private var configuration: SdkConfiguration? = null
    private var context: Context? = null

    /**
     * Names of the features the SDK's remote configuration turns off. That configuration is fetched
     * over the network, so here it never arrives and the set stays empty.
     */
    internal val disabledFeatures: MutableSet<String> = HashSet()

    /** Starts the core with [configuration] and the application [context]. */
    @Synchronized
    internal fun start(configuration: SdkConfiguration, context: Context) {
        this.configuration = configuration
        this.context = context.applicationContext ?: context
    }

    /** The configuration the SDK was started with, or null before it was started. */
    @Synchronized
    fun h(): SdkConfiguration? = configuration

    /** The application context the SDK was started with, or null before it was started. */
    @Synchronized
    fun l(): Context? = context

    /** Whether the SDK has been started with a configuration. */
    @Synchronized
    fun g(): Boolean = configuration != null && context != null

    /**
     * The device uid: made once per install and kept in the SDK's own preferences, so later calls
     * return the same value.
     */
    @Synchronized
    fun i(context: Context): String {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        prefs.getString(KEY_DEVICE_UID, null)?.let { return it }
        val uid = UUID.randomUUID().toString().replace("-", "")
        prefs.edit().putString(KEY_DEVICE_UID, uid).commit()
        return uid
    }

    companion object {
        private const val PREFS = "aldabex_sdk"
        private const val KEY_DEVICE_UID = "device_uid"

        /** The one core instance. */
        @JvmField
        val r = c_2()
    }
}
