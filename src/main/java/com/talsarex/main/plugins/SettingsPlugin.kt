/*
 * Serves app info, a feature-flag write and a transition trigger to the web layer. getAppInfo and
 * transition launch AppInfoCoroutine and BackgroundJob on the main scope and never resolve the
 * call themselves. getFeatureFlags writes the onboarding flag into shared preferences and resolves
 * synchronously. preferences is looked up again on every access, while customDataLayerProvider is
 * resolved once, on first use.
 */
package com.talsarex.main.plugins

import app.dispatch.AppInfoCoroutine
import app.background.BackgroundJob
import com.getcapacitor.JSObject
import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import com.getcapacitor.annotation.CapacitorPlugin
import dagger.hilt.android.EntryPointAccessors
import appcontext.ApplicationHolder as ApplicationContextProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import app.settings.AppPreferences
import ok.CustomDataLayerEntryPoint
import qc.CoroutinesEntryPoint
import qc.PreferencesEntryPoint
import analytics.tracking.AppParamsSource as CustomDataLayerProvider

@CapacitorPlugin(
    name = "SettingsPlugin",
)
class SettingsPlugin : Plugin() {
    companion object {
        private const val SHOW_ONBOARDING_FLAG_KEY = "showAppOnboardingFlow"
    }

    /**
     * This member extension is callable only inside this class. It round-trips through a JSON
     * string, so mapOf("a" to "b") becomes the JSObject {"a":"b"}.
     */
    fun Map<String, String>.asJSObject() = JSObject(JSONObject(this).toString())

    private val preferences: AppPreferences
        get() = EntryPointAccessors.fromApplication(
            ApplicationContextProvider.get(),
            PreferencesEntryPoint::class.java,
        ).preferences()

    val customDataLayerProvider: CustomDataLayerProvider by lazy {
        EntryPointAccessors.fromApplication(
            ApplicationContextProvider.get(),
            CustomDataLayerEntryPoint::class.java,
        ).customDataLayerProvider()
    }

    @PluginMethod
    fun getAppInfo(call: PluginCall) {
        CoroutinesEntryPoint.get()
            .mainScope()
            .launch(block = AppInfoCoroutine(this, call))
    }

    @PluginMethod
    fun getFeatureFlags(call: PluginCall) {
        try {
            // getBoolean falls back to false when the key is absent. The elvis operator also turns
            // a null return into false.
            val showAppOnboardingFlow =
                call.getBoolean(SHOW_ONBOARDING_FLAG_KEY, false) ?: false
            val appPreferences = preferences
            val editor = appPreferences.sharedPreferences.edit()
            editor.putBoolean(appPreferences.keys.appOnboardingEnabled, showAppOnboardingFlow)
            // apply updates the in-memory preferences immediately and writes to disk
            // asynchronously, so call.resolve does not wait for persistence.
            editor.apply()
            call.resolve()
        } catch (e: Exception) {
            // Any exception from reading the flag or editing preferences rejects the call, with
            // the key name and the exception message.
            call.reject("Failed to extract feature flag $SHOW_ONBOARDING_FLAG_KEY: ${e.message}")
        }
    }

    @PluginMethod
    fun transition(call: PluginCall) {
        CoroutinesEntryPoint.get().mainScope().launch(block = BackgroundJob(call, null, 3) as suspend CoroutineScope.() -> Unit)
    }
}
