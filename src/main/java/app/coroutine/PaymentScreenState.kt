/*
 * Pairs a UI coroutine scope with the PaymentOptionsCache for payment screen code.
 */
package app.coroutine

import checkout.PaymentOptionsCache
import kotlinx.coroutines.CoroutineScope

class PaymentScreenState(val uiScope: CoroutineScope, val paymentOptionsCache: PaymentOptionsCache)
