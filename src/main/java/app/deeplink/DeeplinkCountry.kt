/*
 * Describes one country's deeplink settings; deeplinking defaults to being activated.
 */
package app.deeplink

import locale.Country

data class DeeplinkCountry(val country: Country, val isDeeplinkingActivated: Boolean = true, val isMultilingualTenant: Boolean)
