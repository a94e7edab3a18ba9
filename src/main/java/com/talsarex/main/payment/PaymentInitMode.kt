package com.talsarex.main.payment

/** How the payment page is loaded: a GET of [url], or a POST of form data to it. */
sealed class PaymentInitMode {
    abstract val url: String
    abstract val userAgent: String

    data class Get(override val url: String, override val userAgent: String, val keepBrowserOpen: Boolean) : PaymentInitMode()

    /** [postData] is the form-encoded body. */
    data class Post(override val url: String, override val userAgent: String, val postData: String) : PaymentInitMode()
}
