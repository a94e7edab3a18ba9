/*
 * Lists the ways a product search can fail. Each case carries a string resource id for its error
 * message and an optional cause, so a caller can match the subtype and then show errorResId.
 */
package com.talsarex.scanner.data

import androidx.annotation.StringRes

import com.pictime.nocibe.R

public sealed class ProductSearchFailure(
    @StringRes public val errorResId: Int,
    override val cause: Throwable? = null,
) : Exception(cause) {
    public object NoInternet : ProductSearchFailure(R.string.error_no_internet)

    public class ProductNotFound(errorResId: Int, cause: Throwable?) : ProductSearchFailure(errorResId, cause) {
        // The reported cause is always null, whatever was passed in.
        override val cause: Throwable?
            get() = null

        /**
         * Every ProductNotFound equals every other one, even with different errorResId values. A
         * constant hash keeps hashing consistent with that.
         */
        override fun equals(other: Any?): Boolean = this === other || other is ProductNotFound

        override fun hashCode(): Int = 0

        override fun toString(): String = "ProductNotFound(cause=null)"
    }

    public data class GeneralError(override val cause: Throwable?) : ProductSearchFailure(R.string.product_scanner_error_general, cause)
    /**
     * An invalid EAN shows the same message as a product that was not found.
     */
    public data class InvalidEAN(override val cause: IllegalArgumentException?) : ProductSearchFailure(R.string.product_scanner_error_not_found, cause)
}
