package host

import android.content.pm.PackageInfo
import org.robolectric.shadows.ShadowWebView

/** What the device provides and Robolectric does not: an installed WebView. */
object Host {
    fun installWebView() {
        ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply {
            packageName = "com.android.webview"
            versionName = "131.0.6778.200"
        })
    }
}
