/*
 * Keeps a price rules repository together with a private fixed list of two countries, Switzerland
 * and Belgium.
 */
package app.pricing

import app.seldaro.PriceRulesRepository
import locale.Country

class GetPriceDisplayRulesUseCase(
    private val priceRulesRepository: PriceRulesRepository,
) {
    companion object {
        private val priceDisplayCountries = listOf(Country.SWITZERLAND, Country.BELGIUM)
    }
}
