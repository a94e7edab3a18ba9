/*
 * Turns a product card callback into a view model event. Each instance is bound to one fragment
 * and one ProductClickAction. It finds the RenderItem behind the clicked ProductItem and gives the
 * click handler's listener a ProductClickEvent, AddToBasketEvent or TestMeEvent for SELECT,
 * ADD_TO_BASKET or TEST_ME.
 */
package app.productlist

import app.pricing.ProductItem
import com.talsarex.seldaro.model.RenderItem
import com.talsarex.seldaro.ui.bm_products.ProductListFragment

/** Which click event a product callback reports. */
internal enum class ProductClickAction { SELECT, ADD_TO_BASKET, TEST_ME }

internal class ProductClickDispatcher(
    private val fragment: ProductListFragment,
    private val action: ProductClickAction,
) : (ProductItem) -> Unit
{
    override fun invoke(productItem: ProductItem) {
        with(fragment) {
            val productListViewModel: ProductListViewModel
            = productsViewModel.value
            val renderItem: RenderItem = productListViewModel.findRenderItem(productItem)
                ?: return
            with(productListViewModel) {
                with(productClickHandler) {
                    when (action) {
                        ProductClickAction.SELECT ->
                            this.clickListener.invoke(ProductClickEvent(renderItem))
                        ProductClickAction.ADD_TO_BASKET ->
                            this.clickListener.invoke(AddToBasketEvent(renderItem))
                        ProductClickAction.TEST_ME ->
                            this.clickListener.invoke(TestMeEvent(renderItem))
                    }
                }
            }
        }
    }
}
