package app.inbox.sync

import app.dispatch.ResumableTask
import app.galdazo.ZenvotoHolder
import app.galdazo.ZenvotoRelay
import app.galdazo.ZenvotoSync
import app.event.action.ActionRequest
import app.event.action.AppLoading
import app.event.action.AppSuccess
import app.event.action.ListenerMap
import app.status.InboxMessageDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class InboxMessagesStore(
    private val ioScope: CoroutineScope,
    val fetchUseCase: ZenvotoHolder,
    val refetchUseCase: ZenvotoSync,
    val updateUseCase: ZenvotoRelay,
    val localEditor: InboxMessageDispatcher,
) {
    /**
     * The state stays loading with no messages until the first update arrives.
     */
    private val state = MutableStateFlow<ListenerMap>(AppLoading(null))

    init {
        // This task starts on ioScope as soon as the store is constructed.
        ioScope.launch(block = ResumableTask(this, null, 15))
    }

    /**
     * Local edits are layered onto every success or loading state, in a fixed order: deletion
     * filter, seen-unopened, then opened. Other states pass through unchanged. A loading state
     * with null messages is kept as is.
     */
    fun applyUpdate(update: ListenerMap) {
        var newState = update
        // Excluded messages are dropped first, so the two marking passes see only the kept ones.
        when (newState) {
            is AppSuccess -> {
                newState = newState.copy(messages = localEditor.deletionFilter.filterExcluded(newState.messages))
            }

            is AppLoading -> {
                newState = newState.messages?.let {
                    newState.copy(messages = localEditor.deletionFilter.filterExcluded(it))
                } ?: newState
            }

            else -> { }
        }

        when (newState) {
            is AppSuccess -> {
                newState = newState.copy(messages = localEditor.seenUpdateEditor.markSeenUnopened(newState.messages))
            }

            is AppLoading -> {
                newState = newState.messages?.let {
                    newState.copy(messages = localEditor.seenUpdateEditor.markSeenUnopened(it))
                } ?: newState
            }

            else -> { }
        }

        // The opened pass runs last, on the output of the seen-unopened pass.
        when (newState) {
            is AppSuccess -> {
                newState = newState.copy(messages = localEditor.openedUpdateEditor.markOpened(newState.messages))
            }

            is AppLoading -> {
                newState = newState.messages?.let {
                    newState.copy(messages = localEditor.openedUpdateEditor.markOpened(it))
                } ?: newState
            }

            else -> { }
        }

        state.update { newState }
    }

    /**
     * Each request runs in its own coroutine on ioScope. Its result collection lives in that
     * coroutine.
     */
    fun sync(request: ActionRequest) {
        ioScope.launch {
            InboxMessageActionJob(this@InboxMessagesStore, request).invoke(this)
        }
    }
}
