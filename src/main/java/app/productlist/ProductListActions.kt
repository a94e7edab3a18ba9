/*
 * Handles wishlist toggles from a product card. It first records a WishlistEvent, ADD when
 * isAdding is true and REMOVE otherwise, tagged with the product id and the repository's content
 * id. It then launches updateWishlist on the view model's io dispatcher. Tracking runs on the
 * calling thread before the launch, so the event is recorded whatever the update later does.
 */
package app.productlist

import androidx.lifecycle.viewModelScope
import app.pricing.ProductItem
import app.tracking.WishlistAction
import app.tracking.WishlistEvent
import com.talsarex.seldaro.ui.bm_products.ProductListFragment
import kotlinx.coroutines.launch

internal class ProductListActions(private val fragment: ProductListFragment)
    : (ProductItem, Boolean) -> Unit
{

    override fun invoke(productItem: ProductItem, isAdding: Boolean) {
        with(fragment) {
            val productListViewModel: ProductListViewModel = productsViewModel.value
            val productId = productItem.productId
            /* Track interaction */
            productListViewModel.wishlistTracker.track(
                WishlistEvent(
                    interaction = if (isAdding) {
                        WishlistAction.ADD
                    } else {
                        WishlistAction.REMOVE
                    },
                    productId = productId,
                    contentId = productListViewModel.repository.contentId(),
                )
            )

            /* Update wishlist */
            productListViewModel.viewModelScope.launch(productListViewModel.dispatchers.io) {
                productListViewModel.updateWishlist(productItem, isAdding)
            }
        }
    }
}
