package app.payment

/** What the payment page's web view reports: the checkout finished, or a payment app is to open. */
sealed class PaymentEvent
