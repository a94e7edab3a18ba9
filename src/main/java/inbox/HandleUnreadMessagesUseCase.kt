package inbox

import app.plugins.PluginProvider
import com.talsarex.main.plugins.InboxPlugin

/**
 * Keeps the web app informed of the number of unread inbox messages.
 */
class HandleUnreadMessagesUseCase(
    private val unreadInboxMessages: UnreadInboxMessages,
    private val pluginProvider: PluginProvider,
) {
    /**
     * Sends every change of the count until the calling coroutine is cancelled.
     */
    suspend fun execute() {
        unreadInboxMessages.count.collect { count -> sendToWeb(count) }
    }

    /**
     * Without a registered inbox plugin the count is not sent.
     */
    fun sendToWeb(count: Int) {
        (pluginProvider.getPluginInstance(InboxPlugin::class) as InboxPlugin?)?.notifyUnreadMessages(count)
    }
}
