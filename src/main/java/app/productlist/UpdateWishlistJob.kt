/*
 * Suspend block run for ProductListViewModel that sets a product's wishlist membership through the
 * WishlistPlugin when hasCdcuid() is true, and otherwise clears the held wishlist state.
 */
package app.productlist

import app.seldaro.WishlistStateHolder
import app.data.ProductDataHolder
import app.pricing.ProductItem
import com.talsarex.seldaro.plugin.WishlistPlugin
import kotlinx.coroutines.CoroutineScope

internal class UpdateWishlistJob(
  private val viewModel: ProductListViewModel,
  private val product: ProductItem,
  private val inWishlist: Boolean
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    val dataHolder: ProductDataHolder = viewModel.dataHolder
    val id = product.productId
    val stateHolder: WishlistStateHolder = dataHolder.wishlistStateHolder as WishlistStateHolder
    // Login is checked at run time on the state holder rather than taken from the view model's
    // isUserLoggedIn. Without a WishlistPlugin instance, the update is skipped.
    if (stateHolder.loginChecker.hasCdcuid()) {
      val plugin: WishlistPlugin? = stateHolder.pluginProvider.getPluginInstance(WishlistPlugin::class) as WishlistPlugin?
      plugin?.updateWishList(id, inWishlist)
    } else {
      // When logged out, no plugin call is made and wishListState is set to null.
      stateHolder.wishListState.set(null)
    }
  }
}
