package com.talsarex.appstart.domain

import android.webkit.CookieManager
import app.crashlytics.LogToFirebaseCrashlyticsUseCase
import kotlinx.coroutines.CoroutineScope

/**
 * Checks at start that the system WebView can be loaded, by touching the CookieManager; a failure
 * is reported as a non-fatal and the start goes on. [scope] outlives the starting activity.
 */
class SystemWebViewCheck(
    val logger: LogToFirebaseCrashlyticsUseCase,
    val scope: CoroutineScope,
) {
    suspend fun check() {
        // getInstance can throw when the system WebView cannot be loaded.
        val error = runCatching { CookieManager.getInstance() }.exceptionOrNull()
        if (error != null) {
            logger(SystemWebViewCheck::class.java.name, WebViewNotAvailableException(error))
        }
    }
}
