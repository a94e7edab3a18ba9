/*
 * Backs the developer settings screen: it seeds DevSettingsUiState from stored preferences, starts
 * LoadDevSettingsTask to fill in environments and storefront data, and exposes the state read-only
 * through uiState. handleEvent is the single entry for screen actions. Each toggle flips the value
 * shown in state, writes it to preferences, then updates state, so the screen and the stored flag
 * move together. A submitted storefront URL rewrites the stored custom storefront config, and any
 * other action goes to a DebugActionHandler.
 */
package com.talsarex.main.ui.settings

import android.content.Context
import app.settings.UrlValidator
import navigation.OpenActivityUseCase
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
import app.RestartProcessUseCase
import app.network.WebAppUrls
import com.talsarex.base.debug.CustomStorefrontConfig
import kotlinx.serialization.json.Json
import kotlinx.coroutines.flow.update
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
     * Internal so code in this module can write it, while the screen reads only uiState. The
     * environment list starts empty and the selected environment starts as an empty string until
     * LoadDevSettingsTask runs. Unset preference flags start false, and an unset version-name
     * override stays null.
     */
    internal val mutableUiState = MutableStateFlow(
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
    val uiState: StateFlow<DevSettingsUiState> = mutableUiState.asStateFlow()

    /**
     * Starts the same load as runDebugTask once, in viewModelScope, so it is cancelled if the view
     * model is cleared first.
     */
    init {
        viewModelScope.launch {
            LoadDevSettingsTask(this@DevSettingsViewModel, null).invoke()
        }
    }

    /** Where the local test push is delivered: the app itself. */
    val localTestPushSender: Context
        get() = openActivityUseCase.context

    /** Loads the environments and the custom storefront state again. */
    suspend fun runDebugTask() = LoadDevSettingsTask(this, null).invoke()

    /**
     * Runs one action of the developer settings: the inbox, language and storefront-dialog ones
     * here, all others through DebugActionHandler.
     */
    fun handleEvent(action: SettingsAction) {
        val keys = appPreferences.keys
        when (action) {
            // Deletion runs in a coroutine, so handleEvent returns before the messages are gone.
            OnDeleteAllInboxMessagesClick -> viewModelScope.launch { deleteAllInboxMessagesUseCase.deleteAllMessages() }
            OnToggleSwipeToDeleteInboxClick -> {
                // The new value negates what the state shows rather than re-reading preferences:
                // true on screen becomes false in both places. apply() queues the disk write
                // without waiting for it.
                val enabled = !mutableUiState.value.isSwipeToDeleteInboxEnabled
                appPreferences.prefs.edit().putBoolean(keys.shouldEnableSwipeDeleteInboxScreen, enabled).apply()
                mutableUiState.update { it.copy(isSwipeToDeleteInboxEnabled = enabled) }
            }
            OnToggleEnglishLanguageClick -> {
                val english = !mutableUiState.value.setLanguageToEnglish
                appPreferences.prefs.edit().putBoolean(keys.languageEnglishDevOnly, english).apply()
                mutableUiState.update { it.copy(setLanguageToEnglish = english) }
                localeHelper.setEnglish(english)
            }
            is OnSetStorefrontUrlClick -> {
                // The dialog closes on every submit, including ones the check below rejects.
                mutableUiState.update { it.copy(storefrontUrlDialogState = null) }
                // The storefront keeps its locale; its REST URL follows the new web-app URL.
                val current = customBaseUrlData.load()
                // Nothing is saved and restartProcessUseCase is not called when no custom
                // storefront is stored (load returns null) or the URL fails validation.
                if (current != null && urlValidator.isValid(action.url)) {
                    val config = current.copy(webAppUrl = action.url, restBaseUrl = WebAppUrls.buildApiBaseUrl(action.url))
                    appPreferences.saveCustomStorefront(Json.encodeToString(CustomStorefrontConfig.serializer(), config))
                    restartProcessUseCase.execute(300L)
                }
            }
            OnDismissStorefrontUrlOverrideClick -> mutableUiState.update { it.copy(storefrontUrlDialogState = null) }
            else -> DebugActionHandler(this, 0).invoke(action)
        }
    }
}
