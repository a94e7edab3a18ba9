/*
 * Turns a loaded product into selectable color swatches and sends the rendering data for a chosen
 * color to the shared render state. onDataLoaded builds a map from color code to each variant's
 * rendering data and publishes the swatch list, with an optional default selection, through
 * colorStateFlow. If a default is found, onDataLoaded then calls renderColor for it. renderColor
 * reads the map built in onDataLoaded, so it must not run before a Product has been loaded.
 */
package app.colorpicker

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.talsarex.base.product.Product
import com.talsarex.base.product.Variant
import com.talsarex.seldaro.model.ColorItem
import com.talsarex.seldaro.model.RenderItem

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.json.JsonArray

import app.seldaro.LookRepository
import app.seldaro.RenderStateHolder
import app.makeup.ui.ResourceViewModel
import util.FontFileUtils

class ColorSelectionViewModel(
    application: Application,
    private val seldaRoDataRepository: LookRepository,
    private val sharedDataRepository: RenderStateHolder,
    private val colorItemFactory: ColorItemFactory,
    private val savedStateHandle: SavedStateHandle

) : ResourceViewModel(application, seldaRoDataRepository, sharedDataRepository) {
    /**
     * Keyed by FontFileUtils.toColorCode of each variant's rgbColor, in variant order; lateinit,
     * so renderColor throws UninitializedPropertyAccessException if it runs before onDataLoaded
     * has received a Product.
     */
    private lateinit var productsColorMapRenderData: LinkedHashMap<String, ProductsColorMap>

    /**
     * Starts with no swatches and no selection until a Product arrives.
     */
    private val colorState = MutableStateFlow(TestMeUiState(emptyList(), null))

    val colorStateFlow: StateFlow<TestMeUiState> = colorState.asStateFlow()

    /**
     * Updated with postValue, so onDataLoaded can run off the main thread.
     */
    val titleLiveData = MutableLiveData<String>()

    public override fun onDataLoaded(data: Any?) {
        if (data is Product) {
            val product = data
            // A missing brand or name becomes empty, so brand null and name "Lip" gives " Lip".
            titleLiveData.postValue(StringBuilder().append(product.brand ?: "").append(' ').append(product.name ?: "").toString())
            val shoppingUrl = product.shoppingUrl ?: ""

            // Only variants with both a color and rendering data can be rendered
            val colorMap = LinkedHashMap<String, ProductsColorMap>()
            for (variant in product.variants) {
                val rgb = variant.rgbColor
                val renderingData = variant.renderingData
                if (rgb != null && renderingData != null) {
                    // Two variants with the same color code share one key, and the later variant's
                    // data replaces the earlier one.
                    colorMap[FontFileUtils.toColorCode(rgb)] = ProductsColorMap(renderingData, shoppingUrl)
                }
            }
            productsColorMapRenderData = colorMap

            // Unlike the map above, this keeps variants that have a color but no rendering data,
            // so such a swatch renders nothing when picked.
            val colorItems = product.variants.mapNotNull {
                val rgb = it.rgbColor
                if (rgb != null) {
                    ColorItem(rgb, it.title, it.id)
                } else {
                    null
                }
            }

            // The variant id comes from the saved-state arguments; if it is absent or matches no
            // swatch, nothing is preselected.
            val defaultColorId = savedStateHandle.get<String>(ARG_VARIANT_ID)
            val defaultColor = if (defaultColorId == null)
                null
            else
                colorItems.firstOrNull { it.id == defaultColorId }

            // Retries until the swap succeeds; the new state does not depend on the old one, so
            // the result is the same as a plain assignment.
            var oldValue: TestMeUiState
            do {
                oldValue = colorState.value
            } while (!colorState.compareAndSet(oldValue, TestMeUiState(colorItems, defaultColor)))

            if (defaultColor != null) {
                defaultColor.colorCode?.let(::renderColor)
            }

        }
        // Runs for any data, including a non-Product, so loading ends even when no swatches were
        // built.
        progressVisible = false
        dataLoaded = true
    }

    /**
     * Clears the current render items first, so a color with no entry in the map leaves nothing
     * rendered.
     */
    fun renderColor(color: String) {
        sharedDataRepository.renderItemsSubject.onNext(emptyList())
        val s = productsColorMapRenderData[color]
        val variant = productsColorMapRenderData[color]
        val colorRenderingDataAsJson = variant?.renderingDataAsJson
        if (colorRenderingDataAsJson != null) {
            val list: MutableList<RenderItem> = ArrayList()
            // The single variant's JSON is passed twice: inside a one-element JsonArray and inside
            // a Variant of a one-variant Product.
            val jsonArray = JsonArray(arrayListOf(colorRenderingDataAsJson))
            val colorVariant = Variant(renderingDataAsJson = colorRenderingDataAsJson)
            list.add(
                RenderItem(
                    Product(variants = listOf(colorVariant)),
                    "", "", true, emptyList(), jsonArray
                )
            )
            sharedDataRepository.updateRenderItems(list)
        }
    }

    companion object {
        /**
         * Saved-state key holding the variant id to preselect.
         */
        private const val ARG_VARIANT_ID = "args_variant_id"
    }
}
