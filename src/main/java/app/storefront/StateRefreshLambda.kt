/*
 * Coroutine body that reloads the settings screen state: it reads the history preferences on the
 * repository's IO dispatcher, loads the saved storefront config and replaces the view model's
 * uiState with a copy built from both. It runs once when the view model is created and again after
 * a history entry is deleted.
 */
package app.storefront

import com.talsarex.base.locale.AppLocale
import locale.AppLanguage
import locale.Country
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class StateRefreshLambda(
    private val origin: StorefrontSettingsViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = origin.historyRepository
        // Only the preferences read is moved to the IO dispatcher; load and the state write run in
        // the caller's context.
        val entries = withContext(repository.logger.ioDispatcher) {
            repository.preferences
        }
        val saved = origin.customStorefrontConfigProvider.load()
        val prev = origin.uiState.value
        // With no saved config both URLs are empty, the locale is DEFAULT and both valid flags are
        // false.
        origin.uiState.value = prev.copy(
            webBaseUrl = saved?.webAppUrl.orEmpty(),
            restBaseUrl = saved?.restBaseUrl.orEmpty(),
            hadInitialUrl = saved != null,
            locale = saved?.locale ?: AppLocale(AppLanguage.DEFAULT, Country.DEFAULT),
            isUrlValid = saved != null,
            isLocaleValid = saved != null,
            history = entries,
        )
    }
}
