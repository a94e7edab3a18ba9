package app.seldaro

/** How the product list groups render items: a look's rendered items only, or all by category. */
enum class RenderViewType { LOOK, PRODUCT }
