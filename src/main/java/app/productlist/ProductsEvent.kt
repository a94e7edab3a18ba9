package app.productlist

/** What the user does with a product of the try-on's list: open it, add it to the basket or test it. */
sealed class ProductsEvent
