package app.event.action

import app.inbox.sync.SyncStatus

/**
 * An inbox message as the inbox shows it; [timestamp] is in epoch seconds, [data] holds the
 * message's extra properties (such as "legalText").
 */
data class InboxMessage(
    @JvmField val id: String,
    val title: String,
    val subtitle: String?,
    val body: String,
    val timestamp: Long,
    val data: Map<String, Any>?,
    val actions: List<AppAction>,
    @JvmField val statuses: List<SyncStatus>,
) {
    companion object {
        @JvmStatic
        fun copyWithStatuses(message: InboxMessage, statuses: List<SyncStatus>): InboxMessage =
            message.copy(statuses = statuses)
    }
}
