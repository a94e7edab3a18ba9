/*
 * Coroutine body that changes the storefront history for one config on the repository's IO
 * dispatcher. With clearOverrides true it saves the config to the history and then restarts the
 * process after 100L; with false it only removes the config from the history and leaves the
 * restart out.
 */
package app.storefront

import app.storefront2.StorefrontRepository
import com.talsarex.base.debug.CustomStorefrontConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

// Coroutine body updating the history for a config; with clearOverrides the process is restarted afterwards.
internal class StorefrontSyncLambda(
    private val origin: StorefrontSettingsViewModel,
    private val config: CustomStorefrontConfig,
    private val clearOverrides: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (clearOverrides) {
            val repository: StorefrontRepository = origin.historyRepository
            withContext(repository.logger.ioDispatcher) {
                repository.saveToHistory(config)
            }
            // Runs only after the save on the IO dispatcher has returned, so the entry is stored
            // before the restart.
            origin.restartProcessUseCase.execute(100L)
        } else {
            val repository: StorefrontRepository = origin.historyRepository
            withContext(repository.logger.ioDispatcher) {
                repository.removeFromHistory(config)
            }
        }
    }
}
