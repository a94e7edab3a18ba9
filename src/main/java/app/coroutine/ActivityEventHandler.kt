package app.coroutine

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import app.payment.OpenPaymentLink
import app.payment.PaymentFlowCompleted
import app.payment.PaymentWebViewEvent
import com.talsarex.main.payment.PaymentActivity
import com.talsarex.scanner.ui.TextCodeScannerActivity
import app.scan.CodeDetected
import app.scan.ScanEvent
import app.scan.TextDetected
import i.g_2
import kotlin.NoWhenBranchMatchedException
import ly.i_2
import app.settings.AppLogger

/** Collects payment web view events or scanner events for the activity [host]. */
class ActivityEventHandler(val host: g_2, val finishOnLaunch: Boolean, val kind: Int) : i_2<Any?> {
    /**
     * For kind 0 the value must be a PaymentWebViewEvent and the host a PaymentActivity; any other
     * kind expects a ScanEvent for a TextCodeScannerActivity.
     */
    override suspend fun c(value: Any?) {
        when (kind) {
            0 -> {
                val event = value as PaymentWebViewEvent
                val activity = host as PaymentActivity
                when (event) {
                    is PaymentFlowCompleted -> {
                        activity.findPaymentPlugin()?.notifyPaymentFlowCompleted(event.result)
                        activity.cleanUpPaymentFlow()
                        activity.finish()
                    }
                    is OpenPaymentLink -> {
                        val url = event.url
                        try {
                            // Fails when the activity has not been injected yet
                            activity.launchThirdPartyAppUseCase
                            val intent = if (url.startsWith("intent://")) {
                                // Flag 1 is Intent.URI_INTENT_SCHEME. Flags from the URI are
                                // dropped and component and selector are cleared, so only action,
                                // data and category can pick the target.
                                Intent.parseUri(url, 1).setFlags(0).apply {
                                    // Only reach activities that accept links from the web
                                    addCategory(Intent.CATEGORY_BROWSABLE)
                                    component = null
                                    selector = null
                                }
                            } else {
                                Intent("android.intent.action.VIEW", Uri.parse(url)).setFlags(0)
                            }
                            activity.startActivity(intent)
                            // Finishing waits until startActivity has returned without throwing.
                            if (finishOnLaunch) activity.finish()
                        } catch (ex: ActivityNotFoundException) {
                            AppLogger.error("PaymentActivity", "Could not find an app to handle payment link", ex)
                            activity.findPaymentPlugin()?.notifyThirdPartyAppStartFailed(url)
                            activity.finish()
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            else -> {
                val event = value as ScanEvent
                val activity = host as TextCodeScannerActivity
                // An event of neither type does nothing; finishOnLaunch is handed on to
                // onCodeScanned.
                val code = (event as? CodeDetected)?.code
                if (code != null) {
                    activity.viewModel.onCodeScanned(code, finishOnLaunch)
                }
                val text = (event as? TextDetected)?.text
                if (text != null) {
                    activity.handleRecognizedText(text)
                }
            }
        }
    }
}
