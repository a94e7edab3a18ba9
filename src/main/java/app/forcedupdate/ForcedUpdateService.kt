package app.forcedupdate

import com.talsarex.forced_update.data.ForcedUpdateApiModel
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The backend's forced-update endpoint, relative to the REST base URL of the current environment.
 */
interface ForcedUpdateService {
    /**
     * The texts come back in the language given by its code.
     */
    @GET("forced-update")
    suspend fun getForcedUpdate(@Query("lang") langCode: String): ForcedUpdateApiModel
}
