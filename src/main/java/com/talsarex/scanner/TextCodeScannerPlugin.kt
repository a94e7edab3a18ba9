/*
 * Defines a Capacitor plugin that web code calls to open the native text-code scanner.
 * startProductScan takes a context from the scanner use case that the app's Hilt entry point
 * provides, then starts the scanner activity. It resolves the call at once, without waiting for a
 * scan result. openProductDetailPage sends a url to web listeners.
 */
package com.talsarex.scanner

import android.content.Context
import android.content.Intent

import com.talsarex.scanner.ui.TextCodeScannerActivity
import com.getcapacitor.JSObject
import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod

import appcontext.ApplicationHolder as AppContextHolder
import dagger.hilt.EntryPoints
import ti.AppEntryPoint
import productsearch.OpenTextCodeScannerHolder
import com.getcapacitor.annotation.CapacitorPlugin as PluginRegistration

@PluginRegistration(name = "CodeScannerPlugin")
class TextCodeScannerPlugin : Plugin() {

    fun openProductDetailPage(url: String) {
        notifyListeners(OPEN_PDP, JSObject().put("url", url))
    }

    @PluginMethod
    fun startProductScan(call: PluginCall) {
        val component = EntryPoints.get(AppContextHolder.get(), AppEntryPoint::class.java)
        // This cast throws ClassCastException if the provider returns anything other than
        // OpenTextCodeScannerHolder.
        val pluginContext = (component.openTextCodeScannerProvider.get() as OpenTextCodeScannerHolder).openTextCodeScannerUseCase
        val context: Context = pluginContext.context
        val intent = Intent(context, TextCodeScannerActivity::class.java)
        // NEW_TASK lets the activity start from a context that may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        call.resolve()
    }

    private companion object {
        @Deprecated("")
        const val OPEN_PDP = "openProductDetailPage"
    }
}
