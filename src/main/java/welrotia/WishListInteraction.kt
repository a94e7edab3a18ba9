package welrotia

/** Whether a wishlist tap added or removed the product. */
enum class WishListInteraction { ADD, REMOVE }
