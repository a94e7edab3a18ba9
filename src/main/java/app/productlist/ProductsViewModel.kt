/*
 * View model behind ProductsFragment that turns product events into render-state changes, cart
 * tracking and web events. Its LiveData fields carry ConsumableEvents, so the fragment acts on
 * each error, loaded content map or finish signal once. handleEvent is a static entry point that
 * takes the view model explicitly. It edits the RenderItems of sharedDataRepository's
 * renderItemsSubject in place, re-emits the same list, and sends web-facing events through the
 * EventDispatcher. productDataList must be set before an AddToBasketEvent arrives.
 */
package app.productlist

import analytics.tracking.JobScheduler
import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.seldaro.DisplayMode
import app.seldaro.RenderStateHolder
import app.constants.ProductGrouper
import app.context.ConsumableEvent
import app.delegate.ResourceCloser
import app.events2.EventDispatcher
import app.mapping.ViewModelResolver
import app.plugins.PluginProvider
import app.resource.ErrorInfo
import welrotia.SeldaRoAddedItemToCartEvent
import com.talsarex.seldaro.model.RenderItem
import com.talsarex.hybrid.event.NativeToWebEvent
import io.reactivex.disposables.CompositeDisposable
import productlist.SeldaRoTitleProvider

public class ProductsViewModel(
  application: Application,
  internal val pluginProvider: PluginProvider,
  internal val itemsMapper: ProductGrouper,
  internal val sharedDataRepository: RenderStateHolder,
  private val dispatcher: EventDispatcher,
  private val tracker: JobScheduler,
  private val productListContentIdProvider: SeldaRoTitleProvider,
  internal val productClickHandler: ProductClickHandler
) : BaseViewModel(application) {
  /**
   * Set from outside and read only when handling AddToBasketEvent, to find the item's position;
   * reading it before it is set throws.
   */
  public lateinit var productDataList: List<RenderItem>

  public val errorLiveData: MutableLiveData<ConsumableEvent<ErrorInfo>>

  public val contentLiveData: MutableLiveData<ConsumableEvent<Map<*, *>>>

  public val finishedLiveData: MutableLiveData<ConsumableEvent<Unit>>

  private val disposables: CompositeDisposable

  init {
    errorLiveData = MutableLiveData()
    contentLiveData = MutableLiveData()
    finishedLiveData = MutableLiveData()
    disposables = CompositeDisposable()
  }

  public var progressVisible: Boolean by ResourceCloser.delegate(this, false, 9)
    private set

  /**
   * Drops every RxJava subscription collected in disposables when the view model is cleared.
   */
  public override fun onCleared() {
    disposables.clear()
  }

  public companion object {
    @JvmStatic
    public fun handleEvent(viewModel: ProductsViewModel, event: ProductsEvent) {
      val dispatcher: EventDispatcher = viewModel.dispatcher
      if (event is TestMeEvent) {
        val item: RenderItem = event.productData
        // An item that is already rendered is left alone, so repeating the event neither re-emits
        // the list nor signals finished.
        if (!item.isRendered) {
          item.isRendered = true
          val repository: RenderStateHolder = viewModel.sharedDataRepository
          val subject = repository.renderItemsSubject
          val currentList: List<RenderItem>? = subject.value
          if (repository.displayMode == DisplayMode.LOOK) {
            // In a look only one item per category stays rendered
            if (currentList != null) {
              // Example: tapping B in [A top, B top, C shoes rendered] sets A to false and B to
              // true and leaves C rendered. Outside look mode, C would be cleared too.
              for (renderItem in currentList) {
                if (renderItem.category == item.category) {
                  renderItem.isRendered = false
                }

                if (ViewModelResolver.toProductItem(renderItem.product).productId ==
                    ViewModelResolver.toProductItem(item.product).productId) {
                  renderItem.isRendered = true
                }
              }
            }
          } else if (currentList != null) {
            // Otherwise only the selected item stays rendered
            for (renderItem in currentList) {
              if (renderItem.isRendered) {
                renderItem.isRendered = false
              }

              if (ViewModelResolver.toProductItem(renderItem.product).productId ==
                  ViewModelResolver.toProductItem(item.product).productId) {
                renderItem.isRendered = true
                // Only for the selected item, its variant group is mapped to the product id in
                // renderedProducts; an item without a variant group is not recorded.
                val variantGroup: String? = renderItem.product.variantGroup
                if (variantGroup != null) {
                  repository.renderedProducts.put(variantGroup, ViewModelResolver.toProductItem(item.product).productId)
                }
              }
            }
          }

          // The same mutated list is pushed again so that subscribers of renderItemsSubject see
          // the new flags. With no current list nothing is emitted, yet finishedLiveData still
          // fires.
          if (currentList != null) {
            subject.onNext(currentList)
          }

          viewModel.finishedLiveData.value = ConsumableEvent(Unit)
        }
      } else if (event is ProductClickEvent) {
        val item: RenderItem = event.productData
        // The close notification is dispatched before the detail-page request that carries the
        // mapped product id.
        val closeEvent = NativeToWebEvent.NotifyFeatureCloseEvent()
        dispatcher.dispatch(closeEvent)
        dispatcher.dispatch(NativeToWebEvent.OpenDetailPage(ViewModelResolver.toProductItem(item.product).productId))
      } else if (event is AddToBasketEvent) {
        val item: RenderItem = event.productData
        val tracker: JobScheduler = viewModel.tracker
        val contentId = viewModel.productListContentIdProvider.getTitle()
        // A missing product code is tracked as an empty string. The position is the item's index
        // in productDataList as text, or "-1" when the item is not in it; e.g. the third item
        // gives "2".
        val productCode: String = item.product.code ?: ""
        val position: String = viewModel.productDataList.indexOf(item).toString()
        tracker.dispatch(SeldaRoAddedItemToCartEvent(contentId, productCode, position))
        // The AddToCart web event is dispatched only after tracking and carries the product id
        // mapped through ViewModelResolver.
        val addToCart = NativeToWebEvent.AddToCart(ViewModelResolver.toProductItem(item.product).productId)
        dispatcher.dispatch(addToCart)
      }
    }
  }
}
