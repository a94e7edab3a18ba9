/*
 * Payment event holding a link whose scheme is neither web nor exampleapp.
 */
package app.payment

data class ThirdPartyAppStartRequested(val deeplink: String) : PaymentEvent()
