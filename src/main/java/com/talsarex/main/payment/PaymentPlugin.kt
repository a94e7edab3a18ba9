/*
 * Capacitor plugin that links the payment web calls to native code: openBrowser and
 * openBrowserWithPost each launch an action on the main scope, and the notify methods send events
 * back to JavaScript listeners. Its JSON settings, UI scope and use case are built lazily and
 * shared with those actions.
 */
package com.talsarex.main.payment

import appcontext.ApplicationHolder
import checkout.OpenBrowserWithPostAction
import checkout.PaymentEntryPoint
import app.coroutine.PaymentScreenState as StartInAppPaymentUseCase
import com.getcapacitor.JSObject
import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import com.getcapacitor.annotation.CapacitorPlugin
import dagger.hilt.EntryPoints
import qc.CoroutinesEntryPoint as AppComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@CapacitorPlugin(name = "PaymentPlugin")
class PaymentPlugin : Plugin() {

    /**
     * Unknown keys are ignored and parsing is lenient, so extra fields from the web side do not
     * fail decoding.
     */
    internal val json: Json by lazy { Json { ignoreUnknownKeys = true; isLenient = true } }

    private val uiScope: CoroutineScope by lazy { AppComponent.get().mainScope() }

    val startInAppPaymentUseCase: StartInAppPaymentUseCase by lazy {
        EntryPoints.get(ApplicationHolder.get(), PaymentEntryPoint::class.java).startInAppPaymentUseCase()
    }

    fun notifyBrowserClosed() {
        notifyListeners("onBrowserClose", null)
    }

    fun notifyPaymentFlowCompleted(lastRedirectUrl: String) {
        // The URL is wrapped in BrowserOptions and encoded with the default Json, which leaves out
        // default values, so the event carries only the url field.
        notifyListeners("setCallbackUrl", JSObject(Json.encodeToString(BrowserOptions(lastRedirectUrl))))
    }

    fun notifyThirdPartyAppStartFailed(deeplink: String) {
        notifyListeners("noPaymentAppFound", JSObject().put("deeplink", deeplink))
    }

    @PluginMethod
    fun openBrowser(call: PluginCall) {
        uiScope.launch(block = OpenBrowserAction(call, this))
    }

    @PluginMethod
    fun openBrowserWithPost(call: PluginCall) {
        uiScope.launch(block = OpenBrowserWithPostAction(call, this))
    }

    @Serializable
    data class BrowserOptions(
        val url: String,
        val keepBrowserOpen: Boolean = false,
    )
}
