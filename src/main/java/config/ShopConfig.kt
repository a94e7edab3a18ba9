package config

import app.settings.AppPreferences
import locale.Country

/**
 * The shops the app offers: one per shop country.
 */
class ShopConfig(val shopRepository: ShopRepository) {
    val availableShops: List<Shop> = Country.entries.filter { it != Country.DEFAULT }.map { Shop(it) }
}

/**
 * The current shop is the one of the stored locale's country.
 */
class ShopRepository(private val appPreferences: AppPreferences) {
    fun getCurrentShop(): Shop = Shop(appPreferences.locale.country)
}

/**
 * A shop; its market is its country.
 */
data class Shop(val country: Country) {
    val market: Country
        get() = country
}
