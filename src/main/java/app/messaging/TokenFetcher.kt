package app.messaging

import app.activity.mapSkinType
import app.skin.model.SylaRexResult
import database.LazyViewModel
import kotlinx.coroutines.coroutineScope

internal class TokenFetcher(private val tokenProvider: LazyViewModel) {

    /**
     * @return the stored token mapped to [SylaRexResult], or null if none is stored
     */
    internal suspend fun fetchToken(): SylaRexResult? {
        val tokenStore = tokenProvider.tokenStore
        // A null load returns here, so mapSkinType only ever gets a stored token.
        val storedToken = coroutineScope { tokenStore.load() } ?: return null

        return mapSkinType(storedToken)
    }
}
