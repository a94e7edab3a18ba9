package app.coroutine

import app.payment.PaymentEvent
import checkout.PaymentFlowObserver
import com.talsarex.main.payment.PaymentActivity
import com.talsarex.scanner.ui.TextCodeScannerActivity
import app.scan.CodeDetected
import app.scan.ScanEvent
import app.scan.TextDetected
import i.g_2
import ly.i_2

/** Collects payment web view events or scanner events for the activity [host]. */
class ActivityEventHandler(val host: g_2, val finishOnLaunch: Boolean, val kind: Int) : i_2<Any?> {
    /**
     * For kind 0 the value must be a PaymentEvent and the host a PaymentActivity; any other
     * kind expects a ScanEvent for a TextCodeScannerActivity.
     */
    override suspend fun c(value: Any?) {
        when (kind) {
            0 -> {
                PaymentFlowObserver(host as PaymentActivity, finishOnLaunch).onEvent(value as PaymentEvent)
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
