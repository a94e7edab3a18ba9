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
)
