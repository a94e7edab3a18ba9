/*
 * Describes one listed product: its identity, display names, price info and display rule,
 * availability and country, plus applied and wishlist flags that default to false.
 */
package app.pricing

import locale.Country
import com.talsarex.base.product.Availability

data class ProductItem(
    val productId: String,
    val articleNumber: String?,
    val productImageUrl: String,
    val brandName: String?,
    val productName: String,
    val productLine: String?,
    val productCategory: String?,
    val productPriceInfo: ProductPriceInfo?,
    val priceDisplayRule: PriceDisplayRule?,
    val availability: Availability?,
    val isApplied: Boolean = false,
    val isOnWishlist: Boolean = false,
    val country: Country,
)
