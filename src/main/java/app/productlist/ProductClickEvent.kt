/*
 * Event carrying a tapped product; ProductsViewModel.handleEvent answers it by dispatching a
 * feature-close event and then a request to open that product's detail page.
 */
package app.productlist

import com.talsarex.seldaro.model.RenderItem

public class ProductClickEvent(productData: RenderItem) : ProductsEvent() {
  public val productData: RenderItem

  init {
    this.productData = productData
  }

  /**
   * Events with equal productData are equal, and hashCode is derived from the same field.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    } else if (other !is ProductClickEvent) {
      return false
    } else {
      return productData == other.productData
    }
  }

  public override fun hashCode(): Int {
    return productData.hashCode()
  }

  public override fun toString(): String {
    return "OnProduct(productData=$productData)"
  }
}
