package app.deeplink

/**
 * Matches by substring anywhere in the URL, including query text.
 */
class CallbackUrlChecker {
    companion object {
        /**
         * Returns true when the callback URL shows that a checkout has finished, either successfully or with an error.
         */
        fun isCompletionUrl(callbackUrl: String): Boolean =
            callbackUrl.contains("/thankyou") || (callbackUrl.contains("errorMessageCode") && (callbackUrl.contains(
                "/checkout"
            ) || callbackUrl.contains("/cart")))
    }
}
