/*
 * Launches the SeldaRo screen with an optional variant id and the string sent under
 * backButtonData, ignoring repeat requests within one second. show reads both values, which may be
 * null and are passed on unchanged. A coroutine on the main scope then checks and updates
 * lastTimeClicked before calling the launcher and resolving.
 */
package com.talsarex.main.plugins

import android.os.SystemClock
import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import com.getcapacitor.annotation.CapacitorPlugin
import core.CoroutineScopeProvider
import kotlinx.coroutines.launch

@CapacitorPlugin(name = "SeldaRoPlugin")
class SeldaRoPlugin : Plugin() {
    var lastTimeClicked: Long = 0

    private fun getVariantId(call: PluginCall): String? = call.getString(VARIANT_ID)

    private fun getPersistedRestorationData(call: PluginCall): String? =
        call.getString(PERSISTED_RESTORATION_DATA)

    private fun launchSeldaRoActivity(
        call: PluginCall,
        variantId: String?,
        persistedRestorationData: String?,
    ) {
        CoroutineScopeProvider.getApiClientEntryPoint().scopeMain.launch {
            val now = SystemClock.elapsedRealtime()
            // A request within 1000 ms of the last accepted one is dropped without resolving the
            // call; e.g. with the last at 2000 ms, a request at 2900 is dropped and one at 3100
            // proceeds.
            if (now - lastTimeClicked > DISABLE_BUTTON_CLICK_PERIOD) {
                lastTimeClicked = now
                SeldaRoLauncher.launch(activity, variantId, persistedRestorationData)
                call.resolve()
            }
        }
    }

    @PluginMethod
    fun show(call: PluginCall) {
        val variantId = getVariantId(call)
        val persistedRestorationData = getPersistedRestorationData(call)
        launchSeldaRoActivity(call, variantId, persistedRestorationData)
    }

    private companion object {
        const val VARIANT_ID = "variantId"
        const val PERSISTED_RESTORATION_DATA = "backButtonData"
        private const val DISABLE_BUTTON_CLICK_PERIOD = 1000L
    }
}
