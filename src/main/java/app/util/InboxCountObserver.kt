package app.util

/**
 * Hands the inbox's unread count to the web page (SettingsActionHandler's last kind); [providerRef]
 * holds a y0.ValueRef of the plugin provider. MainActivity sends the count through
 * inbox.HandleUnreadMessagesUseCase; nothing built creates this one.
 */
class InboxCountObserver(val providerRef: Any?)
