/*
 * Turns a product's selected variant into display strings for the old price, price, lowest 30-day
 * price, discount percent and size with base price, plus on-sale, own-brand and marketplace flags.
 * Most strings come from localized format resources filled with the variant's currency symbol.
 * Hungary formats prices itself as whole forints. Missing values give empty strings instead of
 * nulls.
 */
package app.pricing

import locale.Country
import app.locale.LocalizedStrings
import app.product.selectedVariant
import app.settings.AppPreferences
import com.talsarex.base.product.Product
import com.pictime.nocibe.R
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

class MapProductPriceUseCase(
    private val resources: LocalizedStrings,
    private val appPreferences: AppPreferences,
) {
    fun createPriceInfo(product: Product): ProductPriceInfo {
        val oldPriceLabel = resources.getString(R.string.product_old_price_label)
        // The old price shows only when hasDiscount holds, meaning both prices exist and the sale
        // price is lower.
        val oldPriceFormattedString = if (product.hasDiscount()) {
            resources.getFormattedString(
                R.string.product_old_price_formatted,
                product.selectedVariant().originalPrice,
                product.currencySymbol()
            )
        } else ""
        val isOnSale = product.hasDiscount()
        // The sale price is shown only when discounted; otherwise the original price is used.
        val price = if (product.hasDiscount()) product.selectedVariant().salePrice else product.selectedVariant().originalPrice
        val priceFormattedString = if (appPreferences.locale.country == Country.HUNGARY) price.formatHufPrice()
        else resources.getFormattedString(
                resourceId = R.string.product_list_price_format,
                formatArgs = *arrayOf(price, product.currencySymbol())
            )
        val lowestPriceFormattedString = product.selectedVariant().lowestPriceWithin30Days?.let {
                resources.getFormattedString(
                    resourceId = R.string.product_lowest_price_within_30_days_format,
                    formatArgs = *arrayOf(it, product.currencySymbol()),
                )
            }.orEmpty()
        val discount = product.selectedVariant().salePrice
        val discountPercentFormattedString = product.selectedVariant().originalPrice.let { previous ->
            if (product.hasDiscount() && discount != null && previous != null) {
                // Rounded percent off: for example, original 50.0 and sale 40.0 give 100 - 80 =
                // 20, shown as "20 %".
                Math.round(100.0 - (discount * 100.0 / previous))
            } else null
        }?.let {
            resources.getFormattedString(
                resourceId = R.string.product_price_discount_format,
                formatArgs = *arrayOf("$it %")
            )
        }.orEmpty()
        // size falls back to an empty string, while priceValue keeps the null that gates the base
        // price text below.
        val size = product.selectedVariant().size ?: ""
        val priceValue = product.selectedVariant().size
        val basePrice = product.selectedVariant().baseUnit
        val unitPrice = product.selectedVariant().unitPrice

        // Needs unit price, base unit and size. Hungary passes size, forint unit price and base
        // unit; other countries pass unit price, currency symbol, base unit and size, all to the
        // same format resource.
        val sizeAndBasePrice = if (unitPrice != null && basePrice != null && priceValue != null) {
            if (appPreferences.locale.country == Country.HUNGARY) {
                resources.getFormattedString(
                    resourceId = R.string.product_list_size_with_baseprice_format,
                    formatArgs = *arrayOf(priceValue, unitPrice.formatHufPrice(), basePrice)
                )
            } else {
                resources.getFormattedString(
                    resourceId = R.string.product_list_size_with_baseprice_format,
                    formatArgs = *arrayOf(unitPrice, product.currencySymbol(), basePrice, priceValue)
                )
            }
        } else {
            ""
        }

        val isFromMarketplace = product.selectedVariant().isFromMarketplace
        // A null brandId counts as not own brand.
        val isOwnBrand = product.brandId?.equals("b9834") ?: false

        return ProductPriceInfo(
            oldPriceLabel = oldPriceLabel,
            oldPrice = oldPriceFormattedString,
            isOnSale = isOnSale,
            price = priceFormattedString,
            lowestPrice = lowestPriceFormattedString,
            discountPercent = discountPercentFormattedString,
            size = size,
            sizeAndBasePrice = sizeAndBasePrice,
            isOwnBrand = isOwnBrand,
            isFromMarketplace = isFromMarketplace,
        )
    }

    companion object {
        /**
         * Null or blank codes give an empty symbol; an unknown code makes Currency.getInstance
         * throw IllegalArgumentException.
         */
        private fun Product.currencySymbol(): String {
            val currencyCode = this.selectedVariant().currencyCode
            return if (currencyCode != null && !currencyCode.isBlank()) {
                Currency.getInstance(currencyCode).symbol
            } else ""
        }

        /**
         * Equal prices, or either price missing, mean no discount.
         */
        private fun Product.hasDiscount(): Boolean =
            this.selectedVariant().salePrice != null && this.selectedVariant().originalPrice != null &&
                this.selectedVariant().salePrice!! < this.selectedVariant().originalPrice!!

        /**
         * Formats with the Hungarian forint currency format and no decimals; a null price gives an
         * empty string.
         */
        private fun Double?.formatHufPrice(): String {
            val format = NumberFormat.getCurrencyInstance(Locale("hu", "HU")).apply {
                currency = Currency.getInstance("HUF")
                maximumFractionDigits = 0
                minimumFractionDigits = 0
            }

            return this?.let { format.format(it) }.orEmpty()
        }
    }
}
