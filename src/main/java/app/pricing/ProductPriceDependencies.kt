/*
 * Groups the preferences, localized strings and both pricing use cases into one holder object.
 */
package app.pricing

import app.locale.LocalizedStrings
import app.settings.AppPreferences

class ProductPriceDependencies(
    val appPreferences: AppPreferences,
    val resources: LocalizedStrings,
    val mapProductPriceUseCase: MapProductPriceUseCase,
    val getPriceDisplayRulesUseCase: GetPriceDisplayRulesUseCase,
)
