/*
 * A suspend function object that performs one action on a message through the use cases that
 * InboxViewModel exposes, selected by originalPath. A value of 0 deletes the message, 1 records it
 * as opened, and any other value records it as seen. Opened and seen requests are sent only when
 * the message's statuses lack the matching status, so calling it again on the same message object
 * does not resend them. The scope argument is not used.
 */
package inbox

import app.event.action.ActionKind
import app.event.action.ActionRequest
import app.event.action.InboxMessage
import app.event.action.InboxMessageActionType
import app.inbox.sync.SyncStatus as InboxMessageStatus
import kotlinx.coroutines.CoroutineScope

class MarkMessageSuspendLambda(
    private val viewModel: InboxViewModel,
    private val message: InboxMessage,
    private val originalPath: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (originalPath) {
            0 -> {

                            viewModel.deleteMessageUseCase.deleteItem(message)

            }
            1 -> {

                            // Only OPENED blocks the request; other statuses, including
                            // SEEN_UNOPENED, do not.
                            if (message.statuses.none { it == InboxMessageStatus.OPENED }) {
                                viewModel.markMessageAsOpenedUseCase.inboxRepository.sync(
                                    ActionRequest(
                                        messageId = message.id,
                                        status = InboxMessageActionType.OPEN,
                                        kind = ActionKind.ADD,
                                    )
                                )
                            }

            }
            else -> {

                            // Only SEEN_UNOPENED blocks this request, so a message that has OPENED
                            // but not SEEN_UNOPENED still gets a DISPLAY request.
                            if (message.statuses.none { it == InboxMessageStatus.SEEN_UNOPENED }) {
                                viewModel.markMessageAsSeenUseCase.inboxRepository.sync(
                                    ActionRequest(
                                        messageId = message.id,
                                        status = InboxMessageActionType.DISPLAY,
                                        kind = ActionKind.ADD,
                                    )
                                )
                            }

            }
        }
    }
}
