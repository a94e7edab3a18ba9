/*
 * Holds what the settings screen shows; SettingsViewModel replaces it field by field through copy.
 */
package com.talsarex.main.ui.settings

data class SettingsUiState(
    val selectedCountryDisplayName: String,
    val shouldShowPushSettings: Boolean,
    val pushToggleEnabled: Boolean,
    val shouldShowDevSettings: Boolean,
    val shouldEnableCountrySelection: Boolean,
    val appInfo: String,
    val additionalDevInfo: AdditionalDevInfo,
    val shouldHideCountrySelection: Boolean,
)
