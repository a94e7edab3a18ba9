package com.talsarex.main.ui.settings

/** What a row of the developer settings asks [DevSettingsViewModel] to do. */
interface SettingsAction

data object OnAddCalendarEventClick : SettingsAction
data object OnCrashAppClick : SettingsAction
data object OnRunDebugTaskClick : SettingsAction
data object OnOpenTextCodeScannerClick : SettingsAction
data object OnOpenSeldaRoClick : SettingsAction
data object OnOpenStorefrontUrlOverrideClick : SettingsAction
data object OnOpenInboxClick : SettingsAction
data object OnOpenSkinCareClick : SettingsAction
data object OnOpenInStoreDetectionClick : SettingsAction
data object OnToggleForceConsentPopupClick : SettingsAction
data object OnToggleShowMarketingConsentTogglesClick : SettingsAction
data object OnResetOverrideVersionNameClick : SettingsAction
data object OnDeleteAllInboxMessagesClick : SettingsAction
data object OnToggleSwipeToDeleteInboxClick : SettingsAction
data object OnToggleEnglishLanguageClick : SettingsAction

/** The crash that the developer settings' "Crash now!" throws on purpose. */
class DevException : RuntimeException("Crash triggered from the developer settings")
