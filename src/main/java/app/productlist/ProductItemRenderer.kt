/*
 * Renders one entry of a product bucket. It keeps the bucket list, the highlight flag and the four
 * click callbacks, and on each invoke passes the item at the given index, a plain Modifier and
 * those values to g.
 */
package app.productlist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.pricing.ProductItem
import com.google.common.util.concurrent.g

class ProductItemRenderer(
    private val items: List<ProductItem>,
    private val highlighted: Boolean,
    private val onProductSelected: (ProductItem) -> Unit,
    private val onCartClick: (ProductItem) -> Unit,
    private val onWishlistClick: (ProductItem, Boolean) -> Unit,
    private val onTestMeClick: (ProductItem) -> Unit,
) {

    // Renders the product card at the given index.
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // The index must lie in 0 until items.size, or this lookup throws
        // IndexOutOfBoundsException.
        val productItem = items[index]
        g(
            Modifier,
            productItem,
            highlighted,
            onProductSelected,
            onCartClick,
            onWishlistClick,
            onTestMeClick,
        )
    }
}
