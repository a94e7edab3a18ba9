package wishlist

/**
 * A wishlist change sent to the web app and expected back in its list: [productId] is on the
 * list when [wishlisted] is true.
 */
data class WishlistUpdate(
    val productId: String,
    val wishlisted: Boolean,
)
