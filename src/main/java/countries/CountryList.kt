package countries

import locale.Country

/**
 * The countries a locale's country offers in the country choice: the country itself.
 */
fun toCountryList(country: Country): List<Country> = listOf(country)
