/*
 * Screen logic for choosing a custom storefront URL and locale. Input methods rewrite uiState
 * synchronously by copying it, while history reads, writes and restarts run in viewModelScope
 * through StateRefreshLambda and StorefrontSyncLambda, which read this class's internal members.
 * Applying stores the config and locale in preferences before the restart; resetting undoes it
 * from the backup locale.
 */
package app.storefront

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.settings.AppPreferences
import app.settings.UrlValidator
import app.storefront2.StorefrontRepository
import app.RestartProcessUseCase
import app.network.WebAppUrls
import com.talsarex.base.debug.CustomStorefrontConfig
import kotlinx.serialization.json.Json
import kotlinx.serialization.builtins.nullable
import locale.AppLanguage
import locale.Country
import com.talsarex.base.locale.AppLocale
import debug.storefront.StorefrontConfigLoader
import kotlinx.coroutines.launch
import locale.LocaleStore

internal class StorefrontSettingsViewModel(
    private val prefs: AppPreferences,
    private val urlValidator: UrlValidator,
    internal val restartProcessUseCase: RestartProcessUseCase,
    private val applyUserSelectedLocaleUseCase: LocaleStore,
    internal val historyRepository: StorefrontRepository,
    internal val customStorefrontConfigProvider: StorefrontConfigLoader,
) : ViewModel() {

    /**
     * Starts empty and invalid until the refresh launched in init replaces it; the lambdas write
     * this field directly.
     */
    internal val uiState:
            MutableState<CustomStorefrontConfigUiState> =
        mutableStateOf(
            CustomStorefrontConfigUiState(
                webBaseUrl = "",
                restBaseUrl = "",
                hadInitialUrl = false,
                locale = AppLocale(AppLanguage.DEFAULT, Country.DEFAULT),
                isUrlValid = false,
                isLocaleValid = false,
                history = emptyList(),
            ),
        )

    /**
     * Read-only view of uiState for the UI.
     */
    val state: State<CustomStorefrontConfigUiState> = uiState

    init {
        viewModelScope.launch(block = StateRefreshLambda(this))
    }

    /**
     * The REST URL is derived from the web URL on every change, so typing overwrites any REST URL
     * set earlier.
     */
    fun onUrlInput(url: String) {
        uiState.value = uiState.value.copy(
            webBaseUrl = url,
            restBaseUrl = WebAppUrls.buildApiBaseUrl(url),
            isUrlValid = urlValidator.isValid(url),
        )
    }

    fun onLocaleSelectionUpdated(locale: AppLocale) {
        // Either default part counts as unset.
        uiState.value = uiState.value.copy(
            locale = locale,
            isLocaleValid = locale.country != Country.DEFAULT && locale.language != AppLanguage.DEFAULT,
        )
    }

    /**
     * Order matters: onUrlInput replaces restBaseUrl with the derived value, so the stored REST
     * URL of the entry is written last to win.
     */
    fun selectFromHistory(config: CustomStorefrontConfig) {
        onUrlInput(config.webAppUrl)
        onLocaleSelectionUpdated(config.locale)
        uiState.value = uiState.value.copy(restBaseUrl = config.restBaseUrl)
    }

    fun deleteFromHistory(config: CustomStorefrontConfig) {
        // Both steps run in one coroutine, so the refresh reads the history only after the removal
        // has finished.
        viewModelScope.launch {
            StorefrontSyncLambda(this@StorefrontSettingsViewModel, config, false).invoke(this)
            StateRefreshLambda(this@StorefrontSettingsViewModel).invoke(this)
        }
    }

    /**
     * Stores the entered storefront and locale, keeps the locale in use until now as the backup
     * that a reset restores, adds the storefront to the history and restarts the app.
     */
    fun applyAndRestart() {
        val state = uiState.value
        // check throws IllegalStateException when a flag is false, so callers must only allow this
        // once both are valid.
        check(state.isUrlValid) { "no valid URL is set" }
        check(state.isLocaleValid) { "no valid locale is set" }
        // Saved before the new locale is stored, so the backup holds the locale that was active
        // before applying.
        prefs.saveBackupLocale(prefs.locale)
        val config = CustomStorefrontConfig(state.webBaseUrl, state.restBaseUrl, state.locale)
        prefs.saveCustomStorefront(Json.encodeToString(CustomStorefrontConfig.serializer(), config))
        applyUserSelectedLocaleUseCase.saveLocale(state.locale)
        // With true the lambda saves the config to the history and then restarts the process.
        viewModelScope.launch(block = StorefrontSyncLambda(this, config, true))
    }

    /**
     * Removes the custom storefront. When a backup locale is stored, it becomes the locale again
     * and the app restarts.
     */
    fun resetAndRestartIfNeeded() {
        val keys = prefs.keys
        // commit writes synchronously, so the storefront is gone before the backup is read below.
        prefs.prefs.edit().remove(keys.customStorefront).commit()
        val backup = prefs.prefs.getString(keys.backupLocale, null)
            ?.let { Json.decodeFromString(AppLocale.serializer().nullable, it) }
        // Without a backup the app keeps running with its current locale and no restart happens.
        if (backup != null) {
            applyUserSelectedLocaleUseCase.saveLocale(backup)
            // The backup is removed so a later reset does not restore it again.
            prefs.prefs.edit().remove(keys.backupLocale).commit()
            restartProcessUseCase.execute(100L)
        }
    }

    companion object
}
