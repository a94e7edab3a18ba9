package oi

/** The push-permission dialog's actions, as SettingsActionHandler's kind 6 handles them. */
sealed interface PushPermissionAction

data object NavigateBackAction : PushPermissionAction
data object ShowMarketingCampaignAction : PushPermissionAction
data object EnableNotificationsAction : PushPermissionAction
data object OpenSettingsAction : PushPermissionAction
data object DismissAction : PushPermissionAction
