/*
 * Passes the web page's startup signals (slow network, script loading started, app ready, error
 * shown) to native WebStartupListener objects registered with addListener. Each plugin method
 * calls every listener in list order and then resolves the call. showError also decodes its
 * payload as a WebpackError and reports it as a non-fatal error. If the payload cannot be decoded,
 * the parse failure is reported instead.
 */
package com.talsarex.hybrid.startup

import appcontext.ApplicationHolder
import com.getcapacitor.JSObject
import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import com.getcapacitor.annotation.CapacitorPlugin
import app.crashlytics.LogToFirebaseCrashlyticsUseCase
import dagger.hilt.EntryPoints
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.Json
import app.settings.DebugLog
import startup.CrashlyticsEntryPoint
import startup.WebStartupListener

@CapacitorPlugin(name = "WebStartupPlugin")
internal class WebStartupPlugin : Plugin() {

    private companion object {
        const val TAG = "WebStartupPlugin"
    }

    /**
     * Lazy, so the entry point is looked up on the first decoded error and cached after that.
     */
    private val logToFirebaseCrashlyticsUseCase: LogToFirebaseCrashlyticsUseCase by lazy {
        val entryPoint = EntryPoints.get(
            ApplicationHolder.get(),
            CrashlyticsEntryPoint::class.java
        )
        entryPoint.logToFirebaseCrashlyticsUseCase()
    }

    /**
     * Iteration works over a snapshot, so a listener that adds or removes listeners during
     * dispatch causes no ConcurrentModificationException and does not change the current pass.
     * Adding a listener twice makes it run twice.
     */
    private val listeners = CopyOnWriteArrayList<WebStartupListener>()

    /**
     * This overload is separate from Capacitor's event-name notifyListeners and runs the callback
     * with each listener as receiver. An exception in one listener skips the rest and propagates
     * to the plugin method.
     */
    private fun notifyListeners(callback: WebStartupListener.() -> Unit) {
        listeners.forEach { listener ->
            listener.callback()
        }
    }

    @PluginMethod
    fun onSlowNetwork(call: PluginCall) {
        notifyListeners { onSlowNetwork() }
        call.resolve()
    }

    @PluginMethod
    fun onAppReady(call: PluginCall) {
        notifyListeners { onAppReady() }
        call.resolve()
    }

    @PluginMethod
    fun scriptLoadingStarted(call: PluginCall) {
        notifyListeners { scriptLoadingStarted() }
        call.resolve()
    }

    @PluginMethod
    fun showError(call: PluginCall) {
        // Listeners are told first, so they hear about the error even when the payload is missing
        // or cannot be parsed.
        notifyListeners { errorShown() }

        // A null payload is only logged as a warning and never reaches the error reporter.
        call.data?.let { error ->
            logErrorToFirebaseCrashlytics(error)
        } ?: DebugLog.logWarning(
            tag = TAG,
            msg = "showError called without arguments"
        )

        call.resolve()
    }

    private fun logErrorToFirebaseCrashlytics(error: JSObject) {
        // Unknown keys are ignored and missing fields stay null, so {} decodes to an all-null
        // WebpackError. A wrong type, such as an object where a string belongs, throws and goes to
        // onFailure.
        runCatching {
            Json {
                ignoreUnknownKeys = true
            }.decodeFromString(WebpackError.serializer(), error.toString())
        }.onSuccess { errorData ->
            logWebpackError(errorData)
        }.onFailure { error ->
            onFailedToParseWebpackError(error)
        }
    }

    private fun logWebpackError(errorData: WebpackError) {
        // Embeds the data class text, e.g. "Error loading scripts: WebpackError(message=...,
        // type=..., ...)".
        val errorMessage = "Error loading scripts: $errorData"

        IllegalStateException(errorMessage).let { error ->
            // Resolves the use case, which records the exception
            logToFirebaseCrashlyticsUseCase.let { it(TAG, error) }
            // The same exception is also passed to DebugLog, so each decoded error is reported
            // twice.
            DebugLog.reportNonFatal(
                tag = TAG,
                msg = "Error loading scripts",
                ex = error
            )
        }
    }

    private fun onFailedToParseWebpackError(error: Throwable) {
        // Only the parse exception is reported, not the payload that failed to decode.
        DebugLog.reportNonFatal(
            tag = TAG,
            msg = "Failed to parse error data",
            ex = error
        )
    }

    fun addListener(listener: WebStartupListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: WebStartupListener) {
        // Removes only the first matching entry when a listener was added more than once.
        listeners.remove(listener)
    }
}
