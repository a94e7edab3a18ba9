package app.payment

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.deeplink.CallbackUrlChecker
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class PaymentWebViewClient(private val checkForPaymentCallbacksUseCase: CallbackUrlChecker) : WebViewClient() {

    /**
     * A replay of one lets a collector that subscribes late still receive the latest event.
     */
    private val _eventFlow = MutableSharedFlow<PaymentEvent>(replay = 1)
    val eventFlow = _eventFlow.asSharedFlow()

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        url?.takeIf { CallbackUrlChecker.isCompletionUrl(it) }?.let { _eventFlow.tryEmit(InAppPaymentCompleted(it)) }

    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A missing request or URL returns false, so the WebView handles the load itself.
        val url = request?.url?.toString() ?: return false

        when {
            url.startsWith("http://") || url.startsWith("https://") -> return false
            url.startsWith("exampleapp://") -> {
                _eventFlow.tryEmit(InAppPaymentCompleted(url))
                return true
            }

            else -> {
                _eventFlow.tryEmit(ThirdPartyAppStartRequested(url))
                return true
            }

        }

    }
}
