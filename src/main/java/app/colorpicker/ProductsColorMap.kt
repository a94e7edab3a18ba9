package app.colorpicker

/** Container for JSON and its associated product type */
data class ProductsColorMap(
    val renderingDataAsJson: kotlinx.serialization.json.b_2,
    val productType: String
)
