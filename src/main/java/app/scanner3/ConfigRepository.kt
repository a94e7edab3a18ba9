/*
 * Fetches the availability page for an EAN by building a ProductAvailabilityApi from the provider
 * on each call and forwarding the EAN and in-store flag.
 */
package app.scanner3

import com.talsarex.scanner.data.DetailPage
import flow.coroutines.ServiceProvider
import retrofit2.Response

class ConfigRepository(
    private val provider: ServiceProvider
) {
    /**
     * Returns the availability API's response for the EAN.
     */
    suspend fun loadConfig(ean: String, isUserInStore: Boolean): Response<DetailPage> {
        val api = provider.createService(ProductAvailabilityApi::class.java)
        return api.getProductAvailability(ean, isUserInStore)
    }

}
