/*
 * Applies inbox message actions to three collaborators. The action's status picks which one is
 * changed: DISPLAY goes to the seen mapper, OPEN to the opened mapper and DELETE to the hidden
 * item filter. The action's kind picks whether the message id is added or removed. The dispatcher
 * keeps no state of its own, and every change lands in the objects passed in.
 */
package app.status

import app.event.action.ActionKind as InboxMessageStatusChange
import app.event.action.ActionRequest as InboxMessageAction
import app.event.action.InboxMessageActionType

class InboxMessageDispatcher(
    val inboxMessageSeenUpdateEditor: SeenStatusMapper,
    val inboxMessageOpenedUpdateEditor: OpenedStatusMapper,
    val inboxMessageDeletionFilter: HiddenItemFilter
) {

    /**
     * REMOVE uses removeAll with an equality test, so every matching entry is dropped, not only
     * the first.
     */
    fun applyMessageAction(action: InboxMessageAction) {
        val status = action.kind
        val messageId = action.messageId
        when (action.status) {

            InboxMessageActionType.DISPLAY -> {
                when (status) {
                    InboxMessageStatusChange.ADD -> inboxMessageSeenUpdateEditor.a.add(messageId)
                    InboxMessageStatusChange.REMOVE -> inboxMessageSeenUpdateEditor.a.removeAll { it == messageId }
                }
            }

            InboxMessageActionType.OPEN -> {
                when (status) {
                    InboxMessageStatusChange.ADD -> inboxMessageOpenedUpdateEditor.a.add(messageId)
                    InboxMessageStatusChange.REMOVE -> inboxMessageOpenedUpdateEditor.a.removeAll { it == messageId }
                }
            }

            InboxMessageActionType.DELETE -> {
                when (status) {
                    InboxMessageStatusChange.ADD -> inboxMessageDeletionFilter.a.add(messageId)
                    InboxMessageStatusChange.REMOVE -> inboxMessageDeletionFilter.a.removeAll { it == messageId }
                }
            }
        }
    }
}
