package app.status

import app.event.action.InboxMessageAction
import app.event.action.InboxMessageActionType
import app.event.action.InboxMessageStatusChange

/**
 * Routes each inbox action to one of three id collections, chosen by the action kind.
 */
class InboxMessageDispatcher(
    private val inboxMessageSeenUpdateEditor: SeenStatusMapper,
    private val inboxMessageOpenedUpdateEditor: OpenedStatusMapper,
    private val inboxMessageDeletionFilter: HiddenItemFilter
) {

    fun applyMessageAction(action: InboxMessageAction) {
        val status = action.status
        val messageId = action.messageId
        when (action.kind) {

            InboxMessageActionType.DISPLAY -> {
                when (status) {
                    InboxMessageStatusChange.INSERT -> inboxMessageSeenUpdateEditor.messageIds.add(messageId)
                    // REMOVE drops every entry equal to the id, so an id inserted twice is fully
                    // cleared by one removal.
                    InboxMessageStatusChange.REMOVE -> inboxMessageSeenUpdateEditor.messageIds.removeAll { it == messageId }
                }
            }

            InboxMessageActionType.OPEN -> {
                when (status) {
                    InboxMessageStatusChange.INSERT -> inboxMessageOpenedUpdateEditor.messageIds.add(messageId)
                    InboxMessageStatusChange.REMOVE -> inboxMessageOpenedUpdateEditor.messageIds.removeAll { it == messageId }
                }
            }

            InboxMessageActionType.DELETE -> {
                when (status) {
                    InboxMessageStatusChange.INSERT -> inboxMessageDeletionFilter.messageIds.add(messageId)
                    InboxMessageStatusChange.REMOVE -> inboxMessageDeletionFilter.messageIds.removeAll { it == messageId }
                }
            }
        }
    }
}
