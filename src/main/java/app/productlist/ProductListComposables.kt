/*
 * Builds the product list screen in Compose. screenContent reads the fragment's view model state
 * and creates the click handlers. ProductList lays out a white lazy column, and
 * ProductSectionsBuilder fills it with a header and cards for each non-empty bucket. State flows
 * one way, from uiState into the composables, while clicks flow back through the dispatcher and
 * wishlist handler objects to the view model.
 */
package app.productlist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import app.pricing.ProductItem
import app.theme.TextStyles as AppTextStyles
import com.talsarex.seldaro.ui.bm_products.ProductListFragment

object ProductListComposables {

    /**
     * All spacing values are in dp. ROW_SPACING separates list entries, COLUMN_SPACING is reused
     * as the top and bottom content padding, and the start and end values inset every card
     * horizontally.
     */
    private const val ROW_SPACING = 24
    private const val COLUMN_SPACING = 16
    private const val PADDING_START = 12
    private const val PADDING_END = 12

    /**
     * Screen content bound to the fragment's view model: collects the UI state
     * and wires the product callbacks.
     */
    fun screenContent(fragment: ProductListFragment): @Composable () -> Unit = {
        MaterialTheme {
            // collectAsState subscribes to the state flow and recomposes this lambda on each new
            // state; .value reads the current snapshot, and its isUserLoggedIn becomes the
            // highlight flag.
            val uiState = fragment.productsViewModel.value.uiState.collectAsState().value
            // Keyed on the fragment, remember keeps the same handler objects across
            // recompositions, so the callbacks passed down change only when the fragment does.
            val onProductSelected = remember(fragment) {
                ProductClickDispatcher(fragment, ProductClickAction.SELECT)
            }
            val onCartClick = remember(fragment) {
                ProductClickDispatcher(fragment, ProductClickAction.ADD_TO_BASKET)
            }
            val onWishlistClick = remember(fragment) { ProductListActions(fragment) }
            val onTestMeClick = remember(fragment) {
                ProductClickDispatcher(fragment, ProductClickAction.TEST_ME)
            }
            ProductList(
                primaryItems = uiState.primaryItems,
                secondaryItems = uiState.secondaryItems,
                highlighted = uiState.isUserLoggedIn,
                onProductSelected = onProductSelected,
                onCartClick = onCartClick,
                onWishlistClick = onWishlistClick,
                onTestMeClick = onTestMeClick,
            )
        }
    }

    /**
     * Renders the product sections in a lazy column, delegating item
     * generation to ProductSectionsBuilder.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    fun ProductList(
        modifier: Modifier = Modifier,
        primaryItems: List<ProductItem>,
        secondaryItems: List<ProductItem>,
        highlighted: Boolean,
        onProductSelected: (ProductItem) -> Unit,
        onCartClick: (ProductItem) -> Unit,
        onWishlistClick: (ProductItem, Boolean) -> Unit,
        onTestMeClick: (ProductItem) -> Unit,
    ) {
        // testTagsAsResourceId exposes Compose test tags as Android resource ids, so UI automation
        // tools can find the list's elements.
        LazyColumn(
            modifier = modifier
                .background(Color.White)
                .semantics { testTagsAsResourceId = true },
            contentPadding = PaddingValues(
                start = PADDING_START.dp,
                top = COLUMN_SPACING.dp,
                end = PADDING_END.dp,
                bottom = COLUMN_SPACING.dp
            ),
            verticalArrangement = Arrangement.spacedBy(ROW_SPACING.dp)
        ) {
            // The builder is called with this LazyListScope as its argument, so its headers and
            // cards are registered as lazy items of this column.
            ProductSectionsBuilder(
                primaryItems = primaryItems,
                secondaryItems = secondaryItems,
                highlighted = highlighted,
                onProductSelected = onProductSelected,
                onCartClick = onCartClick,
                onWishlistClick = onWishlistClick,
                onTestMeClick = onTestMeClick
            ).invoke(this)
        }
    }

    /**
     * Section headers emitted as list items ahead of each product bucket.
     */
    val primarySectionHeader: @Composable LazyItemScope.() -> Unit = {
        SectionTitle(title = "")
    }

    /**
     * Headers are held as values so ProductSectionsBuilder can pass the same lambda to
     * LazyListScope.item each time it adds a header.
     */
    val secondarySectionHeader: @Composable LazyItemScope.() -> Unit = {
        SectionTitle(title = "")
    }

    /**
     * Draws the title in uppercase, dark grey and in the app's small title style, followed by an 8
     * dp gap before the section's first card.
     */
    @Composable
    fun SectionTitle(title: String) {
        Column {
            Text(
                text = title.uppercase(),
                color = Color.DarkGray,
                style = AppTextStyles.titleSmall,
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}
