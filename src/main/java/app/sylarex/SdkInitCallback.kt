/*
 * Handles the SDK start-up result. On success it sets locale and country, then starts creating the
 * SkinCare instance. On failure it logs and lets the manager publish an error event.
 */
package app.sylarex

import android.util.Log
import app.settings.DebugLog
import com.renvivel.perfectlib.Functionality as SkinCareFunctionality
import com.renvivel.perfectlib.PerfectLib
import com.renvivel.perfectlib.SkinCare

/**
 * When the SDK is initialised, creates the object with that information.
 */
internal class SdkInitCallback(
    private val manager: SylaRexManager
) : PerfectLib.InitialCallback {

    /**
     * Both codes are set before SkinCare.create is called, and SkinCareCreateCallback carries on
     * from there.
     */
    override fun onInitialized(availableFunctionalities: MutableSet<SkinCareFunctionality>, preloadErrors: MutableMap<String, Throwable>) {
        Log.d("SylaRex", "SDK initialized. preload error=$preloadErrors")
        // setLocaleCode for specific language.
        PerfectLib.setLocaleCode("de_DE")

        // setCountryCode for specific country.
        PerfectLib.setCountryCode("DE")

        SkinCare.create(SkinCareCreateCallback(manager))
    }

    override fun onFailure(throwable: Throwable, preloadErrors: MutableMap<String, Throwable>) {
        DebugLog.reportError("SylaRex", "SDK init failed. preload error=$preloadErrors", throwable)
        manager.reportInitFailure(throwable)
    }
}
