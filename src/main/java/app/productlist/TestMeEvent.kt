/*
 * Event carrying a product to render; ProductsViewModel.handleEvent marks it rendered, resets the
 * other items' flags according to display mode and signals finishedLiveData.
 */
package app.productlist

import com.talsarex.seldaro.model.RenderItem

public class TestMeEvent(productData: RenderItem) : ProductsEvent() {
  public val productData: RenderItem

  init {
    this.productData = productData
  }

  /**
   * Equal productData means equal events, and hashCode follows the same field.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    } else if (other !is TestMeEvent) {
      return false
    } else {
      return productData == other.productData
    }
  }

  public override fun hashCode(): Int {
    return productData.hashCode()
  }

  public override fun toString(): String {
    return "OnTestMe(productData=$productData)"
  }
}
