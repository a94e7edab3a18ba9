package app.scanner3

import flow.coroutines.ServiceProvider

internal class ConfigRepository(
    private val provider: ServiceProvider
) {
    /**
     * Returns the availability API's result for the EAN, untyped.
     */
    suspend fun loadConfig(ean: String, isUserInStore: Boolean): Any? {
        val api = provider.createService(ProductAvailabilityApi::class.java)
        return api.getProductAvailability(ean, isUserInStore)
    }

}
