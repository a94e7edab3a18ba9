/*
 * Passes country and environment changes between native code and the JavaScript side.
 * countryChanged and notifyEnvChangedAndRestart both end by running the restart-process use case,
 * which is fetched from the Hilt graph each time. sendChangeCountryEvent only notifies listeners.
 */
package com.talsarex.main.plugins

import appcontext.ApplicationHolder as AppGraph
import app.RestartProcessUseCase
import com.talsarex.base.locale.AppLocale
import com.getcapacitor.JSObject
import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import com.getcapacitor.annotation.CapacitorPlugin
import dagger.hilt.android.EntryPointAccessors
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import plugins.RestartProcessUseCaseProvider

@CapacitorPlugin(name = "CountryPlugin")
class CountryPlugin : Plugin() {

    private fun getRestartProcessUseCase(): RestartProcessUseCase = EntryPointAccessors.fromApplication(
        AppGraph.context(),
        RestartProcessUseCaseProvider::class.java,
    ).getRestartProcessUseCase()

    @PluginMethod
    fun countryChanged(call: PluginCall) {
        // The call is resolved before the restart is started, so the reply goes out while the
        // plugin can still deliver it.
        call.resolve()
        getRestartProcessUseCase().execute(0L)
    }

    fun sendChangeCountryEvent(newLocale: AppLocale) {
        notifyListeners(
            CHANGE_COUNTRY_EVENT,
            newLocale.toJSObject(),
        )
    }

    fun notifyEnvChangedAndRestart() {
        // The event carries no data, and listeners are notified before the restart runs.
        notifyListeners(CHANGE_ENV_EVENT, null)
        getRestartProcessUseCase().execute(0L)
    }

    /**
     * Produces an object whose countryName and languageName hold the country id and the language
     * id.
     */
    private fun AppLocale.toJSObject(): JSObject {
        val countryLanguageMap = mapOf(
            COUNTRY_NAME_KEY to country.id,
            LANGUAGE_NAME_KEY to language.id,
        )
        val json = Json.encodeToString(countryLanguageMap)
        return JSObject(json)
    }

    companion object {
        private const val CHANGE_COUNTRY_EVENT = "changeCountry"
        private const val CHANGE_ENV_EVENT = "changeEnvironment"
        private const val COUNTRY_NAME_KEY = "countryName"
        private const val LANGUAGE_NAME_KEY = "languageName"
    }
}
