package com.talsarex.main.ui.settings

/**
 * A null currentlySelectedEnvironment differs from the empty string that DevSettingsViewModel
 * starts with.
 */
data class DevSettingsUiState(
    val availableEnvironments: List<String>,
    val currentlySelectedEnvironment: String?,
    val isCustomEnvironmentSelected: Boolean,
    val isSwipeToDeleteInboxEnabled: Boolean,
    val setLanguageToEnglish: Boolean,
    val appVersionNameOverride: String?,
    val forceConsentPopup: Boolean = false,
    val showMarketingConsentToggles: Boolean = false,
    /** The URL the storefront dialog edits; null while the dialog is closed. */
    val storefrontUrlDialogState: String? = null,
)
