package checkout

import com.talsarex.main.payment.PaymentInitMode

/** Hands the init mode of the payment that is about to open from the plugin to PaymentActivity. */
class PaymentOptionsCache {
    var value: PaymentInitMode? = null
}

/** The payment screen's view model; the screen keeps no state in it yet. */
class PaymentViewModel

/** Opens payment apps from the payment screen; the screen's event handler starts their intents. */
class LaunchThirdPartyAppUseCase
