package app.storefront

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.settings.AppPreferences
import app.settings.UrlValidator
import app.storefront2.StorefrontRepository
import app.ui.RestartProcessUseCase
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
     * Internal and mutable so the refresh and sync lambdas can write it; screens read it through
     * state.
     */
    internal val uiState:
            MutableState<CustomStorefrontConfigUiState> =
        mutableStateOf(
            CustomStorefrontConfigUiState(
                webBaseUrl = "",
                restBaseUrl = "",
                hadInitialUrl = false,
                locale = AppLocale.DEFAULT,
                isUrlValid = false,
                isLocaleValid = false,
                history = emptyList(),
            ),
        )

    /**
     * Same object as uiState, typed as read-only State so readers cannot assign it.
     */
    val state: State<CustomStorefrontConfigUiState> = uiState

    init {
        // Runs once per ViewModel and is cancelled with viewModelScope; until it finishes, readers
        // see the empty initial state above.
        viewModelScope.launch(block = StateRefreshLambda(this))
    }

    companion object
}
