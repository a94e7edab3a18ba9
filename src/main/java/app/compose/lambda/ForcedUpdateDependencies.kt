package app.compose.lambda

import app.scanner.ActivityLambda
import flow.coroutines.NameHolder
import app.store.navigation.AppStoreNavigation
import app.updates.UpdateDismissedUseCase
import com.talsarex.forced_update.domain.ForcedUpdateStatus
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the state and the dependencies used by the forced update flow.
 *
 * @property status The current forced update status.
 * @property ioScope CoroutineScope used for background operations.
 * @property openAppStoreUseCase Use case that opens the app store.
 * @property clearOkhttpCachesUseCase Use case that clears the OkHttp caches.
 * @property notifyUpdateDismissedUseCase Use case notified when the update is dismissed.
 */
internal class ForcedUpdateDependencies(
    val status: ForcedUpdateStatus?,
    val appConfig: ActivityLambda?,
    val ioScope: CoroutineScope,
    val openAppStoreUseCase: AppStoreNavigation,
    val clearOkhttpCachesUseCase: NameHolder,
    val notifyUpdateDismissedUseCase: UpdateDismissedUseCase
) {
    /** The OkHttp caches' directory (under the app's cache directory), which the update clears. */
    val directory: java.io.File
        get() = java.io.File(appcontext.ApplicationHolder.get().cacheDir, clearOkhttpCachesUseCase.name)

    /**
     * Both status and appConfig are nullable, so every reader must handle their absence; this
     * companion is empty and private and exposes nothing.
     */
    private companion object
}
