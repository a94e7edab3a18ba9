package com.talsarex.main.ui.settings

import activity.OpenActivityUseCase
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import devsettings.LoadDevSettingsTask
import app.events2.EventDispatcher
import app.netinfo.DeleteAllMessagesUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import localization.LocaleHelper
import flow.EventHolder
import app.settings.AppPreferences
import app.settings.UrlValidator
import process.RestartProcessUseCase
import flow.coroutines.ServiceProvider
import productsearch.OpenTextCodeScannerHolder
import session.SessionHelper
import debug.storefront.StorefrontConfigLoader

class DevSettingsViewModel(
    val remoteServicesProvider: ServiceProvider,
    val appPreferences: AppPreferences,
    val urlValidator: UrlValidator,
    val openActivityUseCase: OpenActivityUseCase,
    private val customBaseUrlData: StorefrontConfigLoader,
    private val deleteAllInboxMessagesUseCase: DeleteAllMessagesUseCase,
    val sessionHelper: SessionHelper,
    val textCodeScannerLauncher: OpenTextCodeScannerHolder,
    val eventDispatcher: EventDispatcher,
    navigator: EventHolder,
    val restartProcessUseCase: RestartProcessUseCase,
    private val localeHelper: LocaleHelper,
) : ViewModel() {

    /**
     * Preferences are read synchronously, so the toggles show their saved values on the first
     * frame. Missing keys fall back to false or null, and the environment list starts empty.
     */
    private val mutableUiState = MutableStateFlow(
        DevSettingsUiState(
            availableEnvironments = emptyList(),
            currentlySelectedEnvironment = "",
            isCustomEnvironmentSelected = false,
            isSwipeToDeleteInboxEnabled =
                appPreferences.prefs.getBoolean(appPreferences.keys.shouldEnableSwipeDeleteInboxScreen, false),
            setLanguageToEnglish = appPreferences.prefs.getBoolean(appPreferences.keys.languageEnglishDevOnly, false),
            appVersionNameOverride = appPreferences.prefs.getString(appPreferences.keys.appVersionNameOverride, null),
        )
    )
    /**
     * Exposed read-only. mutableUiState is private, so only this class can replace the state.
     */
    val uiState: StateFlow<DevSettingsUiState> = mutableUiState.asStateFlow()

    init {
        // Loading runs in viewModelScope, so it is cancelled with the view model, and the initial
        // state stays visible until loading finishes.
        viewModelScope.launch {
            LoadDevSettingsTask(this@DevSettingsViewModel, null).invoke()
        }
    }
}
