package app.coroutine

import app.startup.SessionSettingsHolder as HandleLogoutUseCase
import kotlinx.coroutines.CoroutineScope

/** The logout: the stored CDC id and the token held in memory are dropped. */
class LogoutTask(private val useCase: HandleLogoutUseCase) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        useCase.gjwtStorageHolder?.gjwtInMemoryStorage?.chars = null
        useCase.preferences.prefs.edit().remove(useCase.preferences.keys.cdcuid).apply()
    }
}
