/*
 * Holds the list shown to the renderer, switching between a whole look and a set of products.
 * items is a BehaviorSubject, so each new subscriber gets the latest list at once. showLook and
 * showProducts both set displayMode, reset lastIndex when the content changes, and push a new
 * list. renderedItemSelection maps a product code to a variant code; showProducts applies it and
 * showLook clears it.
 */
package app.seldaro

import app.constants.ProductGrouper
import app.product.getSVariant
import com.talsarex.seldaro.model.RenderItem
import com.talsarex.seldaro.model.article.seldaro.look.Look
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class RenderStateHolder(
    val itemsMapper: ProductGrouper
) {

    val items: BehaviorSubject<List<RenderItem>> = BehaviorSubject.create()
    val clicks: PublishSubject<Any> = PublishSubject.create()
    val events: PublishSubject<Any> = PublishSubject.create()
    val refreshAction: PublishSubject<Any> = PublishSubject.create()
    val renderedItemSelection = mutableMapOf<String, String>()
    var currentLook: Look? = null
    var currentFilters: Map<*, *>? = null
    var displayMode: DisplayMode = DisplayMode.LOOK
    var title: String = ""
    var lastIndex: Int? = null

    fun showLook(look: Look) {
        // Showing the same look again in look mode keeps lastIndex, while a different look or a
        // switch from product mode clears it.
        if (look != this.currentLook || this.displayMode != DisplayMode.LOOK) {
            this.lastIndex = null
        }
        this.renderedItemSelection.clear()
        this.displayMode = DisplayMode.LOOK
        // A look with a null title keeps the previous title.
        look.title?.let { this.title = it }
        this.currentLook = look
        val products = look.products
        val modifaceRenderData = look.modifaceRenderData
        // Products without a colour name are left out of the list.
        val renderItems = products.mapNotNull { product ->
            product.colorName?.let { colorName ->
                RenderItem(
                    product,
                    colorName,
                    "",
                    product.isPreselected,
                    modifaceRenderingData = modifaceRenderData
                )
            }
        }
        this.items.onNext(renderItems)
    }

    fun showProducts(items: List<RenderItem>) {
        // lastIndex survives repeated product lists and is cleared only when coming from look
        // mode.
        if (this.displayMode != DisplayMode.PRODUCT) {
            this.lastIndex = null
        }
        this.displayMode = DisplayMode.PRODUCT
        this.currentLook = null
        items.forEach {
            val productCode = it.product.productCode
            // With {"P1" -> "V2"} and items P1/V1 (rendered) and P1/V2, the first item becomes not
            // rendered and the second rendered.
            renderedItemSelection[productCode]?.let { colorId ->
                val selectedProduct =
                    items.firstOrNull { it.product.getSVariant().code == colorId }
                if (selectedProduct != null) {
                    it.isRendered = false
                    selectedProduct.isRendered = true
                }
            }
        }
        // The items are changed in place before being emitted, so the caller's list objects carry
        // the new isRendered flags.
        this.items.onNext(items)
    }
}
