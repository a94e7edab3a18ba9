package app.inbox.sync

import app.dispatch.ResumableTask
import app.event.action.ActionKind
import app.event.action.ActionRequest
import app.event.action.AppErrorResult
import app.event.action.AppFailure
import app.inbox2.ResultError
import app.model.MembershipChange
import app.model.MessageStatus
import app.model.SylaRexRecord
import defaults.Defaults
import defaults.Failure
import defaults.Success
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ly.t0_2

class InboxMessageActionJob(
    private val store: InboxMessagesStore,
    private val request: ActionRequest,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The local edit is applied before the request is sent. A failed result reverts it by
        // applying the opposite kind.
        store.localEditor.applyMessageAction(request)
        // Status ordinals 0, 1 and 2 map to seen-unopened, opened and deleted. Any other ordinal
        // throws.
        val messageStatus = when (request.status.ordinal) {
            0 -> MessageStatus.SEEN_UNOPENED
            1 -> MessageStatus.OPENED
            2 -> MessageStatus.DELETED
            else -> throw NoWhenBranchMatchedException()
        }
        val status = if (request.kind == ActionKind.ADD) MembershipChange.ADD else MembershipChange.REMOVE
        val payload = SylaRexRecord(request.messageId, messageStatus, status)
        store.updateUseCase.inboxProvider.get()
        // Each emitted result is handled in the caller's scope, so collection ends when that scope
        // is cancelled.
        t0_2.g(ResumableTask(payload, null, 16))
            .onEach(InboxMessageActionJob(store, request)::handleDefaults)
            .launchIn(scope)
    }

    private suspend fun handleDefaults(result: Defaults) {
        when (result) {
            is Success -> {
                store.refetchUseCase.invoke()
            }

            is Failure<*> -> {
                // This rollback reapplies the same request with its kind flipped, undoing the edit
                // made at the start of invoke.
                val inversedKind = if (request.kind == ActionKind.ADD) ActionKind.REMOVE else ActionKind.ADD
                store.localEditor.applyMessageAction(request.copy(kind = inversedKind))
                val error = result.value as? ResultError
                val cause = error?.errorCause
                // A ResultError that has a cause is surfaced as that cause. Any other failure
                // becomes the generic AppFailure.
                store.applyUpdate(cause?.let { AppErrorResult(cause) } ?: AppFailure)
            }

            else -> { }
        }
    }
}
