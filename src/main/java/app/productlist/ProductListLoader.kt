package app.productlist

import androidx.compose.ui.graphics.Color
import app.catalog.selectedVariant
import app.pricerules.PriceRules
import app.pricing.PriceDisplay
import app.pricing.ProductItem
import app.registry.Availability
import app.theme.AppColors
import com.talsarex.base.product.Product
import com.talsarex.seldaro.model.PriceRule
import com.talsarex.seldaro.model.RenderItem
import com.pictime.nocibe.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * partition keeps the input order inside both the applied list and the exploring list.
 */
class ProductListLoader(
    private val viewModel: ProductListViewModel,
) {
    /**
     * Partitions the product items by their applied status and publishes them as the UI state.
     *
     * @param items The list of all product items.
     */
    suspend fun partitionItems(items: List<ProductItem>) {
        // Partition the items into applied and exploring based on isApplied flag.
        val (applied, exploring) = items.partition { it.isApplied }
        // Get the user login status.
        val isUserLoggedIn: Boolean = viewModel.isUserLoggedIn
        // Update the UI state with the partitioned items and login status.
        viewModel.mutableUiState.value = ProductListUiState(applied, exploring, isUserLoggedIn)
    }

    /**
     * Maps the render items of the current content to product items and keeps the
     * partitioned UI state in sync with the product items.
     */
    suspend fun loadRenderItems(coroutineScope: CoroutineScope) {
        // The current productId value is used as the content id for the lookup.
        val contentId = viewModel.productId.value
        val renderItemsByContentId = viewModel.renderStateHolder.state.renderItemsByContentId
        // A null map or a missing entry gives an empty list, which clears the displayed products.
        val renderItems: List<RenderItem> = renderItemsByContentId?.get(contentId) ?: emptyList()
        // Store the render items of the current content in the ViewModel.
        viewModel.renderItems.value = renderItems

        val productItems = viewModel.productItems
        val factory = productItems.factory
        val items = renderItems.map { item ->
            val product: Product = item.product
            val rendered = item.isRendered
            val priceInfo = factory.priceInfoProvider.priceInfo(product)
            val isDiscounted = priceInfo.isDiscounted
            // The rule is read from PriceRules.active for each item at mapping time.
            val priceRule: PriceRule = PriceRules.active.rule
            // For a product that isn't discounted, every discount flag is false and the color is
            // DarkGray. The lowest-price flag also needs a non-blank lowestPrice, and the
            // base-price flag depends only on the rule.
            val priceDisplay = PriceDisplay(
                isDiscounted && priceRule.whitePricePrefix,
                isDiscounted && priceRule.redPricePrefix,
                isDiscounted && priceRule.strikeThroughWhitePrice,
                if (isDiscounted && priceRule.redPriceInRed) AppColors.priceRed else Color.DarkGray,
                isDiscounted && priceRule.whiteAndRedPriceTogether,
                isDiscounted && priceRule.percentageDiscountOnVariant,
                isDiscounted && priceInfo.lowestPrice.isNotBlank() && priceRule.thirtyDayLowestPrice,
                priceRule.shouldDisplayBasePrice,
            )
            val code = product.selectedVariant().code
            val title = product.selectedVariant().title
            val articleNumber = factory.strings.getString(
                R.string.product_article_number_format,
                product.selectedVariant().code,
            )
            // Missing brand, name and description become empty strings. Missing availability
            // counts as AVAILABLE.
            val brand = product.brand ?: ""
            val imageUrl = product.selectedVariant().imageUrl
            val name = product.name ?: ""
            val description = product.description ?: ""
            val itemPriceInfo = factory.priceInfoProvider.priceInfo(product)
            val availability = product.selectedVariant().availability ?: Availability.AVAILABLE
            val country = factory.prefs.locale().country
            // Arguments are positional, so their order must match the ProductItem constructor.
            ProductItem(
                code,
                articleNumber,
                title,
                brand,
                imageUrl,
                name,
                description,
                itemPriceInfo,
                priceDisplay,
                availability,
                rendered,
                false,
                country,
            )
        }
        // Partitioning below only reacts to itemsState. Null states are filtered out, so the UI
        // state is only rebuilt from a non-null list.
        productItems.items.value = items

        // Re-partition the UI state whenever the product items change.
        productItems.itemsState.asStateFlow()
            .filterNotNull()
            .onEach { partitionItems(it) }
            .launchIn(coroutineScope)
    }
}
