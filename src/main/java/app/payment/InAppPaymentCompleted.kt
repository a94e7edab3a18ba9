/*
 * Payment event carrying the URL that signalled a completed payment.
 */
package app.payment

data class InAppPaymentCompleted(val url: String) : PaymentEvent()
