/*
 * Opens a URL from the JavaScript side in an external app that can browse web links, and reports
 * through a "completed" flag whether an activity was started. openUrl first reads the url,
 * rejecting and stopping when it is absent. It then builds a VIEW intent whose selector narrows
 * resolution to browsers. When no such app exists, it resolves with completed false instead of
 * rejecting.
 */
package com.talsarex.main.plugins

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.getcapacitor.JSObject
import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import com.getcapacitor.annotation.CapacitorPlugin

@CapacitorPlugin(name = "AppLauncherPlugin")
class AppLauncherPlugin : Plugin() {

    /**
     * Only ActivityNotFoundException becomes false; any other exception from startActivity reaches
     * the caller.
     */
    private fun tryOpenBrowser(intent: Intent): Boolean {
        return try {
            activity.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            false
        }
    }

    private fun getResponse(completed: Boolean) = JSObject().put("completed", completed)

    /**
     * Rejects as a side effect and still returns null, so callers must return without resolving.
     */
    private fun getUrlOrReject(call: PluginCall) = call.getString("url")
        .also { if (it == null) call.reject("Must provide a url to open") }

    // The selector restricts intent resolution to apps that can browse http links
    private fun getBrowserIntent(url: String) = Intent().apply {
        action = "android.intent.action.VIEW"
        addCategory("android.intent.category.BROWSABLE")
        data = Uri.parse(url)
        selector = getEmptyBrowserIntent()
    }

    private fun getEmptyBrowserIntent() = Intent().apply {
        action = "android.intent.action.VIEW"
        addCategory("android.intent.category.BROWSABLE")
        data = Uri.fromParts("http", "", null)
    }

    @PluginMethod
    fun openUrl(call: PluginCall) {
        val url = getUrlOrReject(call) ?: return
        val isOpened = tryOpenBrowser(getBrowserIntent(url))
        call.resolve(getResponse(isOpened))
    }
}
