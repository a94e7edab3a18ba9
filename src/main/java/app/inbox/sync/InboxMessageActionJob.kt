/*
 * Applies a message status action to local state at once, then asks the push SDK inbox to add or
 * remove the matching tag. The SDK's callback answer becomes a one-item flow collected in the
 * caller's scope, so invoke returns before the answer arrives. Success triggers a refetch sync.
 * Failure undoes the local edit with the opposite kind and publishes an error state to the store.
 */
package app.inbox.sync

import app.event.action.ActionKind
import app.event.action.ActionKind as MembershipChange
import app.event.action.ActionRequest
import app.event.action.AppErrorResult
import app.event.action.AppFailure
import app.inbox.sync.SyncStatus as MessageStatus
import app.inbox2.ResultError
import com.google.common.util.concurrent.a_2
import com.zenvoto.core.api.result.CompletionListener
import inbox.TagChange as SylaRexRecord
import defaults.Defaults
import defaults.Failure
import defaults.Success
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import pushcore.PushSdkComponent

class InboxMessageActionJob(
    private val store: InboxMessagesStore,
    private val request: ActionRequest,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // This runs before the remote call, and the Failure branch relies on it by applying the
        // inverse kind.
        store.localEditor.applyMessageAction(request)
        // Maps by enum position, so reordering the status enum changes which status is sent; any
        // ordinal past 2 throws.
        val messageStatus = when (request.status.ordinal) {
            0 -> MessageStatus.SEEN_UNOPENED
            1 -> MessageStatus.OPENED
            2 -> MessageStatus.DELETED
            else -> throw NoWhenBranchMatchedException()
        }
        // Both aliases name the same enum: ADD stays ADD and every other kind becomes REMOVE.
        val status = if (request.kind == ActionKind.ADD) MembershipChange.ADD else MembershipChange.REMOVE
        val payload = SylaRexRecord(request.messageId, messageStatus, status)
        store.updateUseCase.zenvotoWrapper.getInstance()
        callbackFlow<Defaults> {
            // The SDK tags the message; its one answer is sent as Success or Failure, then the flow ends.
            val listener = CompletionListener { error -> trySend(if (error == null) Success(Unit) else Failure(ResultError(error))); close() }
            val inbox = (a_2.A() as PushSdkComponent).inbox
            if (payload.operation == MembershipChange.ADD) inbox.addTag(payload.tag.value, payload.messageId, listener)
            else inbox.removeTag(payload.tag.value, payload.messageId, listener)
            // Suspends the producer until the listener calls close(); callbackFlow throws if its
            // block returns without it.
            awaitClose()
        }
            .onEach(InboxMessageActionJob(store, request)::handleDefaults)
            .launchIn(scope)
    }

    private suspend fun handleDefaults(result: Defaults) {
        when (result) {
            is Success -> {
                store.refetchUseCase.runSync()
            }

            is Failure -> {
                // For example, an ADD that failed is undone by applying the same request as
                // REMOVE.
                val inversedKind = if (request.kind == ActionKind.ADD) ActionKind.REMOVE else ActionKind.ADD
                store.localEditor.applyMessageAction(request.copy(kind = inversedKind))
                val error = result.value as? ResultError
                val cause = error?.errorCause
                store.applyUpdate(cause?.let { AppErrorResult(cause) } ?: AppFailure.INSTANCE)
            }

            else -> { }
        }
    }
}
