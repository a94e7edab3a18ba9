package app.coroutine

import jy.y_2

/**
 * Both values are fixed at construction.
 */
class PaymentScreenState(val uiScope: y_2, val paymentOptionsCache: PaymentOptionsCache)
