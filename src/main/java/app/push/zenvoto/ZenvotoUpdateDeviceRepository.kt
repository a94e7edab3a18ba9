/*
 * Sends a device's push opt-in state to a remote push preference endpoint, passing a character
 * array held in memory as the first argument of the request.
 */
package app.push.zenvoto

import api.PushPreferenceApi
import com.talsarex.base.rest.api.ZenvotoUpdateDeviceRequestBody
import com.talsarex.base.rest.api.PushCampaign
import com.talsarex.base.rest.api.SystemPushOptIn
import com.talsarex.push.preferences.PushInformationForCdc
import app.settings.logDebug
import flow.coroutines.ServiceProvider
import retrofit2.HttpException

class ZenvotoUpdateDeviceRepository(
    private val remoteServicesProvider: ServiceProvider,
    private val inMemoryStorage: CharArrayHolder,
) {

    companion object {}

    suspend fun sendPushInformationToCdc(cdc: PushInformationForCdc) {
        logDebug("ZenvotoUpdateDeviceRepository", "send push information to cdc: $cdc")
        // Fails with IllegalArgumentException before any request is built when no characters are
        // stored.
        if (inMemoryStorage.chars == null) {
            throw IllegalArgumentException("No gjwt provided")
        }

        val body = ZenvotoUpdateDeviceRequestBody(
            cdcId = cdc.cdcUid.orEmpty(),
            systemPushOptIn = SystemPushOptIn(cdc.isSystemPushOptInGranted),
            pushCampaign = PushCampaign(cdc.isPushCampaignEnabled),
        )

        val response = remoteServicesProvider.createService(PushPreferenceApi::class.java)
            .updatePushPreferences(String(inMemoryStorage.chars!!), body)

        // Non-2xx responses are raised as HttpException, and the body of a successful response is
        // ignored.
        if (!response.isSuccessful) {
            throw HttpException(response)
        }
    }
}
