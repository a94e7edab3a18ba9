/*
 * Carries one product's formatted price strings and flags; createPriceInfo fills every field,
 * using empty strings where values are missing.
 */
package app.pricing

data class ProductPriceInfo(
    val oldPriceLabel: String?,
    val oldPrice: String?,
    val isOnSale: Boolean,
    val price: String?,
    val lowestPrice: String?,
    val discountPercent: String?,
    val size: String?,
    val sizeAndBasePrice: String?,
    val isOwnBrand: Boolean,
    val isFromMarketplace: Boolean,
)
