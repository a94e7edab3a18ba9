/*
 * Fills a lazy list with up to two sections, primary first and then secondary. Each non-empty
 * bucket gets one header item followed by one item per product. Each bucket's cards come from its
 * own ProductItemRenderer, and both renderers share the same highlight flag and callbacks. An
 * empty bucket adds nothing, not even a header. For example, two primary and zero secondary
 * products give three items: a header and two cards.
 */
package app.productlist

import androidx.compose.foundation.lazy.LazyListScope
import app.pricing.ProductItem

class ProductSectionsBuilder(
    private val primaryItems: List<ProductItem>,
    private val secondaryItems: List<ProductItem>,
    private val highlighted: Boolean,
    private val onProductSelected: (ProductItem) -> Unit,
    private val onCartClick: (ProductItem) -> Unit,
    private val onWishlistClick: (ProductItem, Boolean) -> Unit,
    private val onTestMeClick: (ProductItem) -> Unit,
) : (LazyListScope) -> Unit {

    /**
     * Emits a header and the product cards for each non-empty bucket of products.
     */
    override fun invoke(scope: LazyListScope) {
        if (primaryItems.isNotEmpty()) {
            scope.item(content = ProductListComposables.primarySectionHeader)

            val renderer = ProductItemRenderer(
                items = primaryItems,
                highlighted = highlighted,
                onProductSelected = onProductSelected,
                onCartClick = onCartClick,
                onWishlistClick = onWishlistClick,
                onTestMeClick = onTestMeClick,
            )
            // Items are registered without keys, so they are identified by position. The renderer
            // is built once, outside the item lambda, and every item captures it.
            scope.items(count = primaryItems.size) { index: Int ->
                renderer(this, index)
            }
        }

        if (secondaryItems.isNotEmpty()) {
            scope.item(content = ProductListComposables.secondarySectionHeader)

            val renderer = ProductItemRenderer(
                items = secondaryItems,
                highlighted = highlighted,
                onProductSelected = onProductSelected,
                onCartClick = onCartClick,
                onWishlistClick = onWishlistClick,
                onTestMeClick = onTestMeClick,
            )
            scope.items(count = secondaryItems.size) { index: Int ->
                renderer(this, index)
            }
        }
    }
}
