/*
 * Sends an ADD action of type DELETE for the message id to the store's sync, unless the message's
 * statuses already include DELETED, in which case it returns without sending any request.
 */
package app.inbox

import app.event.action.ActionKind
import app.event.action.ActionRequest
import app.event.action.InboxMessageActionType
import app.inbox.sync.InboxMessagesStore

class DeleteInboxItemUseCase(
    val inboxRepository: InboxMessagesStore
) {

    fun deleteItem(message: app.event.action.InboxMessage) {
        val currentState = message.statuses.find { it == app.inbox.sync.SyncStatus.DELETED }
        if (currentState != null) return

        inboxRepository.sync(ActionRequest(message.id, InboxMessageActionType.DELETE, ActionKind.ADD))
    }
}
