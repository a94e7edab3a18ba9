package app.colorpicker

/** Container for JSON and its associated product type */
data class ProductsColorMap(
    val renderingDataAsJson: kotlinx.serialization.json.JsonElement,
    val productType: String
)
