/*
 * Sets the app locale in the shared preferences before createPriceInfo is called, because the
 * currency format and the texts follow it. The tests then check the price strings built from a
 * product's single variant. The first test is a sale: 30 against 40 gives 25 % off, and the 30-day
 * lowest price and a unit price are also shown. The second covers equal prices, Hungarian forints
 * and a variant with no price at all.
 */
package app.pricing

import androidx.test.core.app.ApplicationProvider
import app.locale.LocalizedStrings
import com.talsarex.base.locale.AppLocale
import com.talsarex.base.product.Product
import com.talsarex.base.product.Variant
import com.talsarex.main.DouglasApplication
import locale.AppLanguage
import locale.Country
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import push.permission.ApplicationComponentImpl

/** The price texts of a product in the try-on's lists. */
@RunWith(RobolectricTestRunner::class)
class MapProductPriceUseCaseTest {
    private val app: DouglasApplication = ApplicationProvider.getApplicationContext()
    private val prefs = (app.generatedComponent() as ApplicationComponentImpl).appPreferencesProvider.get()
    private val useCase = MapProductPriceUseCase(LocalizedStrings(app, prefs), prefs)

    /**
     * Wraps one variant in product P1; brandId stays null unless a value is passed.
     */
    private fun product(variant: Variant, brandId: String? = null) = Product("P1", brandId = brandId, variants = listOf(variant))

    @Test
    fun aSalePriceBelowTheOriginalIsADiscount() {
        prefs.setLocale(AppLocale(AppLanguage.GERMAN, Country.GERMANY))
        val info = useCase.createPriceInfo(product(
            Variant(originalPrice = 40.0, salePrice = 30.0, lowestPriceWithin30Days = 29.0, currencyCode = "EUR",
                size = "50 ml", unitPrice = 60.0, baseUnit = "100 ml"),
            brandId = "b9834",
        ))
        assertTrue(info.isOnSale)
        assertEquals("30.00 €", info.price)
        assertEquals("40.00 €", info.oldPrice)
        // Traced: (40 − 30) / 40 = 0.25, shown as -25 %.
        assertEquals("-25 %", info.discountPercent)
        assertEquals("Lowest price in 30 days: 29.00 €", info.lowestPrice)
        assertEquals("60.0 € / 100 ml", info.sizeAndBasePrice)
        // Brand b9834 sets isOwnBrand; in the next test there is no brand id and the flag is
        // false.
        assertTrue(info.isOwnBrand)
    }

    @Test
    fun noDiscountShowsTheOriginalPriceAndHungaryShowsWholeForints() {
        prefs.setLocale(AppLocale(AppLanguage.GERMAN, Country.GERMANY))
        val full = useCase.createPriceInfo(product(Variant(originalPrice = 20.0, salePrice = 20.0, currencyCode = "EUR")))
        assertFalse(full.isOnSale)
        assertEquals("20.00 €", full.price)
        // When the sale price equals the original, the old price, discount and size texts are
        // empty strings, not null.
        assertEquals("", full.oldPrice)
        assertEquals("", full.discountPercent)
        assertEquals("", full.sizeAndBasePrice)
        assertFalse(full.isOwnBrand)

        prefs.setLocale(AppLocale(AppLanguage.HUNGARIAN, Country.HUNGARY))
        val forints = useCase.createPriceInfo(product(Variant(originalPrice = 4990.4, currencyCode = "HUF")))
        // Only letters and digits are compared, so the separators of the Hungarian format don't
        // matter; 4990.4 is shown with no decimals as 4990.
        assertEquals("4990Ft", forints.price!!.filter { it.isLetterOrDigit() })
        // Without any price the text stays empty.
        assertEquals("", useCase.createPriceInfo(product(Variant(currencyCode = "HUF"))).price)
    }
}
