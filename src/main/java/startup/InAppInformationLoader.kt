package startup

import kotlinx.coroutines.CoroutineScope

/**
 * Loads the in-app information in [applicationScope], so the load outlives the screen. No caller
 * says what the information is, so nothing is loaded yet.
 */
class InAppInformationLoader(val applicationScope: CoroutineScope) {
    suspend fun load() {
    }
}
