package app.coroutine

import checkout.PaymentOptionsCache
import kotlinx.coroutines.CoroutineScope as y_2

/**
 * Both values are fixed at construction.
 */
class PaymentScreenState(val uiScope: y_2, val paymentOptionsCache: PaymentOptionsCache)
