package webview

import android.webkit.WebView

/**
 * Gives the web bridge's WebView, or null while no bridge is started.
 */
fun interface WebViewProvider {
    fun get(): WebView?
}
