/*
 * Fetches forced-update data for a language code through a ForcedUpdateService created on each
 * call. While showRecommendedOnly is true, a recommended-update response is replaced by an empty
 * ForcedUpdateApiModel.
 */
package app.forcedupdate

import com.talsarex.forced_update.data.ForcedUpdateApiModel
import flow.coroutines.ServiceProvider

class ForcedUpdateRepository(val provider: ServiceProvider) {

    /**
     * Defaults to false, so responses pass through unchanged until it is set.
     */
    var showRecommendedOnly = false

    suspend fun fetchForcedUpdate(langCode: String): ForcedUpdateApiModel {
        val service = provider.createService(ForcedUpdateService::class.java)
        val forcedUpdateResponse = service.getForcedUpdate(langCode)

        return if (forcedUpdateResponse.status == UpdateStatus.UPDATE_RECOMMENDED && showRecommendedOnly) {
            ForcedUpdateApiModel()
        } else {
            forcedUpdateResponse
        }
    }

}
