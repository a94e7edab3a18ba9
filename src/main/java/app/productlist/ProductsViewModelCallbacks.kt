/*
 * Result callbacks for ProductsViewModel. Variant 0 maps a Throwable to ErrorInfo for
 * errorLiveData, and any other variant posts a product list map to contentLiveData.
 */
package app.productlist

import app.context.ConsumableEvent
import app.resource.ErrorInfo

internal class ProductsViewModelCallbacks(private val viewModel: ProductsViewModel, private val variant: Int) :
    (Any?) -> Unit {
  public override fun invoke(argument: Any?) {
    if (variant != 0) {
      val productListMap = argument as Map<*, *>
      // Setting value directly requires these callbacks to run on the main thread.
      viewModel.contentLiveData.value = ConsumableEvent(productListMap)
    } else {
      val throwable = argument as Throwable
      viewModel.errorLiveData.value = ConsumableEvent(ErrorInfo.mapError(throwable))
    }
  }
}
