package checkout

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import java.net.URISyntaxException
import app.payment.InAppPaymentCompleted
import app.payment.PaymentEvent
import app.payment.ThirdPartyAppStartRequested
import com.talsarex.main.payment.PaymentActivity
import common.AppLogger
import kotlinx.coroutines.CoroutineScope

/**
 * Follows the payment page's events while [activity] lives: a finished checkout is reported to the
 * PaymentPlugin and closes the screen; a payment-app link opens that app, and closes the screen
 * when [finishOnLaunch] is set.
 */
internal class PaymentFlowObserver(private val activity: PaymentActivity, private val finishOnLaunch: Boolean) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.paymentWebViewClient.eventFlow.collect { onEvent(it) }
    }

    fun onEvent(event: PaymentEvent) {
        when (event) {
            is InAppPaymentCompleted -> {
                activity.findPaymentPlugin()?.notifyPaymentFlowCompleted(event.url)
                activity.cleanUpPaymentFlow()
                activity.finish()
            }
            is ThirdPartyAppStartRequested -> {
                val url = event.deeplink
                try {
                    // Fails when the activity has not been injected yet
                    activity.launchThirdPartyAppUseCase
                    val intent = if (url.startsWith("intent://")) {
                        // Flags from the URI are dropped and component and selector are cleared,
                        // so only action, data and category can pick the target.
                        Intent.parseUri(url, Intent.URI_INTENT_SCHEME).setFlags(0).apply {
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
                } catch (ex: URISyntaxException) {
                    AppLogger.error("PaymentActivity", "Could not parse payment link", ex)
                    activity.findPaymentPlugin()?.notifyThirdPartyAppStartFailed(url)
                    activity.finish()
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
