package com.talsarex.main.ui.settings

import flow.Destination

/** What a row of the settings screen asks its view model to do. */
sealed interface SettingsMenuAction

data object OnOpenSourceLicensesClick : SettingsMenuAction
data object OnSignOutClick : SettingsMenuAction
data object OnTenantSelectionClick : SettingsMenuAction
data object OnConsentSettingsClick : SettingsMenuAction
data object OnClearCacheClick : SettingsMenuAction
data object OnPushToggleClick : SettingsMenuAction

/** The screens the settings screen opens. */
enum class SettingsDestinations : Destination {
    ConsentSettings,
    OpenSource,
    TenantSelection,
}

/** The ids shown to developers under the settings: the push SDK's client id and the user's CDC id. */
data class AdditionalDevInfo(val zenvotoClientId: String, val cdcId: String)
