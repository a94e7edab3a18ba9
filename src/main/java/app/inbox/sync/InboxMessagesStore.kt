/*
 * Keeps the inbox message list as a state flow, fed by the fetch use case's contact state and
 * rewritten by local edits. Every incoming value goes through applyUpdate before it is published.
 * applyUpdate runs the list through the deletion filter, the seen editor and the opened editor, in
 * that order. sync starts an InboxMessageActionJob on the IO scope for each action request.
 */
package app.inbox.sync

import app.data.InboxMessageMapper
import app.galdazo.ZenvotoHolder
import app.galdazo.ZenvotoRelay
import app.galdazo.ZenvotoSync
import app.event.action.ActionRequest
import app.event.action.AppLoading
import app.event.action.AppResult
import app.event.action.AppSuccess
import app.event.action.ListenerMap
import app.status.InboxMessageDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class InboxMessagesStore(
    val ioScope: CoroutineScope,
    val fetchUseCase: ZenvotoHolder,
    val refetchUseCase: ZenvotoSync,
    val updateUseCase: ZenvotoRelay,
    val localEditor: InboxMessageDispatcher,
) {
    /**
     * Starts as loading with no messages until the first update arrives.
     */
    val state = MutableStateFlow<ListenerMap>(AppLoading(null))

    init {
        // Collects for the life of ioScope, and each emission replaces the state.
        ioScope.launch { fetchUseCase.zenvotoWrapper.getInstance().contactState.collect { applyUpdate(InboxMessageMapper().toListState(it)) } }
    }

    /**
     * AppSuccess and AppLoading with a non-null list get new wrappers holding the edited list;
     * AppLoading(null) and any other state pass through unchanged.
     */
    fun applyUpdate(update: ListenerMap) {
        var newState = update
        when (newState) {
            is AppSuccess -> {
                newState = AppSuccess(localEditor.inboxMessageDeletionFilter.c(newState.messages))
            }

            is AppLoading -> {
                newState = newState.messages?.let {
                    AppLoading(localEditor.inboxMessageDeletionFilter.c(it))
                } ?: newState
            }

            else -> { }
        }

        when (newState) {
            is AppSuccess -> {
                newState = AppSuccess(localEditor.inboxMessageSeenUpdateEditor.c(newState.messages))
            }

            is AppLoading -> {
                newState = newState.messages?.let {
                    AppLoading(localEditor.inboxMessageSeenUpdateEditor.c(it))
                } ?: newState
            }

            else -> { }
        }

        when (newState) {
            is AppSuccess -> {
                newState = AppSuccess(localEditor.inboxMessageOpenedUpdateEditor.c(newState.messages))
            }

            is AppLoading -> {
                newState = newState.messages?.let {
                    AppLoading(localEditor.inboxMessageOpenedUpdateEditor.c(it))
                } ?: newState
            }

            else -> { }
        }

        state.update { newState }
    }

    fun sync(request: ActionRequest) {
        ioScope.launch {
            // Passing the launched coroutine's scope makes the SDK result collection its child, so
            // this launch completes only once that answer has been handled.
            InboxMessageActionJob(this@InboxMessagesStore, request).invoke(this)
        }
    }
}
