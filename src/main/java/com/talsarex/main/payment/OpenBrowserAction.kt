/*
 * Serves the openBrowser plugin call: it decodes the call's data into browser options, reads the
 * WebView's user agent, then starts a GET payment job on the use case's UI scope and resolves the
 * call.
 */
package com.talsarex.main.payment

import checkout.StartInAppPaymentJob
import com.getcapacitor.PluginCall
import qc.CoroutinesEntryPoint as AppComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException

internal class OpenBrowserAction(
    val call: PluginCall,
    val plugin: PaymentPlugin,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val json = plugin.json
        val options: PaymentPlugin.BrowserOptions = try {
            // A null payload throws the same exception as bad JSON, so both cases take the single
            // reject path and return early.
            val data = call.data ?: throw SerializationException()
            json.decodeFromString(PaymentPlugin.BrowserOptions.serializer(), data.toString())
        } catch (e: SerializationException) {
            call.reject(
                "invalid browser options",
                IllegalArgumentException("data is missing or malformed: " + call.data, e)
            )
            null
        } ?: return

        val useCase = plugin.startInAppPaymentUseCase
        val url = options.url
        val keepBrowserOpen = options.keepBrowserOpen

        // WebView settings are read on the UI scope's context
        val userAgent = withContext(AppComponent.get().mainScope().coroutineContext) {
            plugin.bridge.webView.settings.userAgentString
        }

        val initMode = PaymentInitMode.Get(url, userAgent, keepBrowserOpen)
        // The job is only launched, not awaited, so the call resolves once the job is started
        // rather than when payment ends.
        useCase.uiScope.launch(block = StartInAppPaymentJob(useCase, initMode))
        call.resolve()
    }
}
