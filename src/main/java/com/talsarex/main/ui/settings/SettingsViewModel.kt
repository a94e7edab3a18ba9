/*
 * Drives the main settings screen. It builds a first SettingsUiState from the build variant, the
 * stored storefront config and the locale, then corrects it during init from preferences, the push
 * permission flow and two launched SettingsLaunchedTask steps. Menu actions go to one shared
 * DebugActionHandler, while navigateTo, signOut and clearCache handle navigation, removing the
 * stored CDC id and emptying the cache folder.
 */
package com.talsarex.main.ui.settings

import sqlite.TaggedAdapter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.startup.AppPreferencesHolder
import app.startup.DeviceInfoLoader
import app.network.BuildVariantHolder
import com.talsarex.base.locale.AppLocale
import pushcore.PushSdkComponent
import variants.isDebugVariant
import app.environment.EnvironmentConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import flow.EventHolder
import app.settings.AppPreferences
import app.settings.CdcuidChecker
import app.push.permission.PushPermissionController
import flow.Destination
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class SettingsViewModel(
    val navigator: EventHolder,
    val provideAppInfoUseCase: DeviceInfoLoader,
    provideCdcIdUseCase: AppPreferencesHolder,
    // Not read; typed Any? while app.media.ServiceBridge (a merged class of many areas) is not built.
    serviceBridge: Any?,
    val pushPermissionHandler: PushPermissionController,
    val pushPermissionStore: TaggedAdapter,
    val isUserLoggedInUseCase: CdcuidChecker,
    val getSelectedTenantNameUseCase: LocaleNameProvider,
    devMode: BuildVariantHolder,
    remoteServicesConfig: EnvironmentConfig,
    val appPreferences: AppPreferences,
) : ViewModel() {

    /**
     * Push settings start shown until init sets them from hasCdcuid(). Country selection is
     * enabled only when the stored custom storefront's web-app URL does not pass the validator. It
     * is hidden when appPreferences.locale equals AppLocale.default.
     */
    internal val mutableUiState = MutableStateFlow(
        SettingsUiState(
            selectedCountryDisplayName = "",
            shouldShowPushSettings = true,
            pushToggleEnabled = false,
            shouldShowDevSettings = isDebugVariant(devMode.buildVariant),
            shouldEnableCountrySelection = !remoteServicesConfig.urlValidator.isValid(
                remoteServicesConfig.customStorefrontConfigProvider.load()?.webAppUrl
            ),
            appInfo = "",
            additionalDevInfo = AdditionalDevInfo("", ""),
            shouldHideCountrySelection = (
                appPreferences.locale ==
                    AppLocale.default
                ),
        )
    )
    val uiState: StateFlow<SettingsUiState> = mutableUiState.asStateFlow()

    /**
     * The two launched tasks can finish after the direct updates below. Each update copies the
     * latest state and sets only its own fields, so no step overwrites another's result.
     */
    init {
        viewModelScope.launch {
            SettingsLaunchedTask(2, this@SettingsViewModel).invoke()
        }

        val cdc = provideCdcIdUseCase.appPreferences
        // A missing CDC id shows as an empty string.
        val cdcId = cdc.prefs.getString(cdc.keys.cdcuid, null) ?: ""
        val clientAddress = (com.google.common.util.concurrent.a_2.A() as PushSdkComponent).clientService.getClientId()
        mutableUiState.update { it.copy(additionalDevInfo = AdditionalDevInfo(clientAddress, cdcId)) }

        val isUserLoggedIn = isUserLoggedInUseCase.hasCdcuid()
        mutableUiState.update { it.copy(shouldShowPushSettings = isUserLoggedIn) }

        // Every permission change updates the toggle for as long as viewModelScope lives.
        pushPermissionHandler.permissionStateFlow
            .onEach { isEnabled -> mutableUiState.update { it.copy(pushToggleEnabled = isEnabled) } }
            .launchIn(viewModelScope)

        viewModelScope.launch {
            SettingsLaunchedTask(3, this@SettingsViewModel).invoke()
        }
    }

    /** Runs the settings rows' actions (DebugActionHandler's main-settings kind). */
    val commandHandler = DebugActionHandler(this, 4)

    fun handleEvent(event: SettingsMenuAction) {
        viewModelScope.launch {
            // Each event gets a fresh coroutine, so events sent in quick succession may run
            // concurrently and finish out of order. (The body of the merged ResumableTask's
            // case 14, which is not built.)
            commandHandler.invoke(event)
        }
    }

    /** Asks the screen to open [destination]. */
    fun navigateTo(destination: Destination) {
        // emitNavigate gets the coroutine's continuation directly. If it returns
        // COROUTINE_SUSPENDED, the launched coroutine waits until that continuation is resumed;
        // otherwise it ends at once.
        viewModelScope.launch { suspendCoroutineUninterceptedOrReturn<Unit> { EventHolder.emitNavigate(navigator, destination, it) } }
    }

    /** Forgets the signed-in user: the stored CDC id goes, and with it the push settings. */
    fun signOut() {
        val prefs = appPreferences.prefs
        prefs.edit().remove(appPreferences.keys.cdcuid).apply()
        // The push client id in the dev info stays; only the CDC id is blanked.
        mutableUiState.update { it.copy(shouldShowPushSettings = false, additionalDevInfo = it.additionalDevInfo.copy(cdcId = "")) }
    }

    /** Empties the app's cache folder. */
    fun clearCache() {
        // listFiles() gives null when the folder cannot be listed, and then nothing happens. The
        // results of deleteRecursively are ignored, so files that fail to delete stay without
        // notice.
        provideAppInfoUseCase.context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
    }
}
