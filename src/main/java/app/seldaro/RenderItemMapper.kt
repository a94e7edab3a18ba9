/*
 * Turns a product and colour code into render items through two stages, chosen by which
 * constructor builds the instance. The request stage asks the API for the product's colour
 * products. It then flatMaps each response into a new instance in the response stage, which
 * filters the products and marks which item is rendered. Every failure, including a successful
 * response with no usable variant, becomes an ErrorResource built from the response.
 */
package app.seldaro

import api.seldaro.SeldaRoApi
import app.context.ActionMapper
import app.product.getSVariant
import app.resource.ErrorInfo
import app.resource.ErrorResource
import app.resource.LoadedResource
import com.talsarex.seldaro.model.ColorProducts
import com.talsarex.seldaro.model.RenderItem
import io.reactivex.Observable
import retrofit2.Response
import java.util.Locale

internal class RenderItemMapper : (Any?) -> Any? {

    /**
     * Set only by the constructor choice; both take the same three types in a different order, so
     * swapping arguments silently changes the stage.
     */
    val mode: Int
    val productCode: String
    val colorCode: String
    val repository: LookRepository

    // Requests the color products of a product.
    constructor(productCode: String, colorCode: String, repository: LookRepository) {
        this.mode = 1
        this.productCode = productCode
        this.colorCode = colorCode
        this.repository = repository
    }

    // Maps a color products response to render items.
    constructor(colorCode: String, repository: LookRepository, productCode: String) {
        this.mode = 0
        this.colorCode = colorCode
        this.repository = repository
        this.productCode = productCode
    }

    override fun invoke(input: Any?): Any? {
        if (this.mode != 0) {
            val api = input as SeldaRoApi
            val apiVersion = repository.getApiVersion()
            // The null argument is passed as is; the version comes from the repository's lazily
            // computed value.
            return api.getColorProducts(productCode, colorCode, null, apiVersion).toObservable()
                .flatMap(
                    ActionMapper(
                        6,
                        RenderItemMapper(colorCode, repository, productCode)
                    )
                )
        }
        // In the response stage the input must be a retrofit Response, or the cast throws.
        val response = input as Response<*>
        if (response.isSuccessful) {
            val colorProducts = response.body() as ColorProducts?
            if (colorProducts != null) {
                // Only products whose code equals this mapper's productCode are kept.
                var filteredProducts =
                    colorProducts.products.filter { it.productCode == productCode }
                // With a colour code, each product keeps only the variants of that colour, and a
                // product left with none is dropped.
                if (!colorCode.isBlank()) {
                    filteredProducts = filteredProducts.mapNotNull {
                        it.copy(variants = it.variants.filter { variant -> variant.colorCode == colorCode }
                            .takeIf { list -> list.isNotEmpty() } ?: return@mapNotNull null)
                    }
                }
                // With productCode "P1" and colorCode "blue", a P1 with variants red "c1" and blue
                // "c2" keeps only "c2", so variantCode becomes "c2".
                val product = filteredProducts.firstOrNull { !it.variants.isEmpty() }
                val variantCode = product?.variants?.first()?.code
                // A missing or blank variant code falls through to the ErrorResource below.
                if (variantCode != null && !variantCode.isBlank() && !filteredProducts.isEmpty()) {
                    val products = colorProducts.copy(products = filteredProducts)
                    val renderItems = ArrayList<RenderItem>()
                    for (productItem in products.products) {
                        // Only an item whose getSVariant code equals the chosen variant code is
                        // marked as rendered.
                        val isRendered = productItem.getSVariant().code == variantCode
                        // An empty finishFilters list or a null name falls back to
                        // the product code; "matte" becomes "Matte" under the default locale.
                        val name = productItem.getSVariant().finishFilters.firstOrNull()?.name
                            ?.replaceFirstChar { it.titlecase(Locale.getDefault()) }
                            ?: productCode
                        renderItems.add(
                            RenderItem(
                                productItem,
                                name,
                                products.color,
                                isRendered,
                                products.filterGroups
                            )
                        )
                    }
                    return Observable.just(LoadedResource(renderItems))
                }
            }
        }
        // This is reached on an unsuccessful response, a null body, or when no product keeps a
        // non-blank variant code.
        return Observable.just(ErrorResource(ErrorInfo.fromResponse(response)))
    }
}
