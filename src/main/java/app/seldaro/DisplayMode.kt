package app.seldaro

/** What the try-on's product list shows: the products of a look or those of a chosen colour. */
enum class DisplayMode { LOOK, PRODUCT }
