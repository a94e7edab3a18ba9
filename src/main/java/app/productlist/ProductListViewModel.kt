/*
 * View model holding the render items of one product list and a UI state exposed read-only through
 * uiStateFlow. Construction sets both flows to empty lists, reads the login status once and
 * launches a coroutine in viewModelScope on appConfig.dispatcher. findRenderItem maps a
 * ProductItem back to its RenderItem by product id. UpdateWishlistJob reads dataHolder from this
 * view model to change the wishlist.
 */
package app.productlist

import analytics.tracking.JobScheduler
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.ProductDataHolder
import app.dispatch.ObjectDelegate
import app.inbox.ui.ActivityLambda
import app.mapping.ViewModelResolver
import app.pricing.ProductItem
import app.settings.CdcuidChecker
import app.util.FieldKeys
import com.talsarex.seldaro.model.RenderItem
import database.AppLogger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import productlist.SeldaRoTitleProvider

public class ProductListViewModel(
  internal val appConfig: AppLogger,
  internal val router: ObjectDelegate,
  internal val dataHolder: ProductDataHolder,
  internal val repository: FieldKeys,
  internal val productClickHandler: ProductClickHandler,
  isUserLoggedInUseCase: CdcuidChecker,
  internal val savedStateHandle: SavedStateHandle,
  internal val productListContentIdProvider: SeldaRoTitleProvider,
  internal val tracker: JobScheduler
) : ViewModel() {
  private val renderItems: Lazy<*>

  public val renderItemList: MutableStateFlow<List<RenderItem>>

  private val uiState: MutableStateFlow<ProductListUiState>

  public val uiStateFlow: StateFlow<ProductListUiState>

  /**
   * Read once in init, so this value does not follow a later login or logout while the view model
   * lives.
   */
  public val isUserLoggedIn: Boolean

  init {
    renderItems = lazy(ActivityLambda(this, 25))
    renderItemList = MutableStateFlow(emptyList())
    uiState = MutableStateFlow(ProductListUiState(emptyList(), emptyList(), false))
    uiStateFlow = uiState.asStateFlow()
    isUserLoggedIn = isUserLoggedInUseCase.hasCdcuid()
    // The coroutine is cancelled together with viewModelScope when the view model is cleared.
    viewModelScope.launch(
      appConfig.dispatcher as CoroutineDispatcher,
      block = ApplyFlingContinuation(this, null, 1)
    )
  }

  /**
   * Linear search over the current renderItemList value that compares product ids after mapping
   * each item through ViewModelResolver.toProductItem. It returns the first match, or null when
   * the list is empty or no id matches. For items with ids 5, 7, 7 and a product with id 7, the
   * second item is returned.
   */
  public fun findRenderItem(product: ProductItem): RenderItem? {
    val iterator = renderItemList.value.iterator()
    var item: RenderItem
    do {
      if (!iterator.hasNext()) {
        return null
      }
      item = iterator.next()
    } while (ViewModelResolver.toProductItem(item.product).productId != product.productId)
    return item
  }
}
