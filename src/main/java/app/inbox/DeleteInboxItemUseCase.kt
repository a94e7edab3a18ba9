package app.inbox

import app.inbox.sync.InboxAction
import app.inbox.sync.InboxMessagesStore
import app.inbox2.DeleteRequest

class DeleteInboxItemUseCase(
    val inboxRepository: InboxMessagesStore
) {

    fun deleteItem(message: app.event.action.InboxMessage) {
        // A message already marked DELETED is skipped, so deleting it twice sends no second
        // update.
        val currentState = message.messages.find { it == app.inbox.sync.MessageStatus.DELETED }
        if (currentState != null) return

        inboxRepository.applyUpdate(DeleteRequest(message.id, InboxAction.DELETED))
    }
}
