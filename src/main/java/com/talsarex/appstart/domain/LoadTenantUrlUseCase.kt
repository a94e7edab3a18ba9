/*
 * Resolves the tenant base URL from the service provider and loads it into the provider's WebView.
 * `run()` only schedules the work on the UI scope. `loadTenantUrl` compares the URLs and does the
 * load, returning null when it skips.
 */
package com.talsarex.appstart.domain

import android.util.Log
import android.webkit.WebView
import app.settings.DebugLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import flow.coroutines.ServiceProvider
import webview.WebViewProvider

class LoadTenantUrlUseCase(
    private val remoteServicesProvider: ServiceProvider,
    private val webViewProvider: WebViewProvider,
    private val uiScope: CoroutineScope,
) {
    fun run(forceReload: Boolean) {
        val webView = webViewProvider.get()
        if (webView != null) {
            // Loading runs on the UI scope, so `run()` returns before the URL is requested.
            uiScope.launch { loadTenantUrl(webView, forceReload) }
        } else {
            DebugLog.logWarning(
                TAG,
                "the WebView is not available at this point, make sure to call run() only after the current WebAppStatus becomes BRIDGE_READY"
            )
        }
    }

    /**
     * Load URL into WebView.
     * @return Unit if the URL was loaded, null if not
     */
    suspend fun loadTenantUrl(
        webView: WebView,
        forceReload: Boolean
    ): Unit? = remoteServicesProvider.resolveBaseUrl()
        .takeUnless {
            // The load is skipped only when both hold. For example, a matching URL with
            // `forceReload` false gives null, while the same URL with `forceReload` true reloads.
            it == webView.url && !forceReload
        }
        ?.let { target ->
            webView.stopLoading()
            webView.loadUrl(target)

            val t = "LoadTenantUrlUseCase"
            val m = if (forceReload) {
                "force-reload requested"
            } else {
                "current URL does not match the config URL, redirecting..."
            }
            // The reason is logged only when debug logging is enabled, and it is logged after
            // `loadUrl` has been called.
            if (DebugLog.isDebugEnabled) {
                Log.i(t, m)
            }
        }

    private companion object {
        const val TAG = "LoadTenantUrlUseCase"
    }
}
