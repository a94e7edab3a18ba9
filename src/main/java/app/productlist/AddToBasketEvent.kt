/*
 * Event carrying the product chosen for the basket; ProductsViewModel.handleEvent logs a cart
 * tracking event for it and then dispatches an AddToCart web event.
 */
package app.productlist

import com.talsarex.seldaro.model.RenderItem

public class AddToBasketEvent(productData: RenderItem) : ProductsEvent() {
  public val productData: RenderItem

  init {
    this.productData = productData
  }

  /**
   * Equality rests on productData alone, and hashCode uses only that field to match.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    } else if (other !is AddToBasketEvent) {
      return false
    } else {
      return productData == other.productData
    }
  }

  public override fun hashCode(): Int {
    return productData.hashCode()
  }

  public override fun toString(): String {
    return "OnAddToBasket(productData=$productData)"
  }
}
