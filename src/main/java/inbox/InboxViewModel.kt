/*
 * Keeps the inbox list and screen states up to date by collecting
 * getInboxMessagesUseCase.observeInbox() in a coroutine started in init. Each emission is stored
 * raw in mutableMessagesState and mapped by messageMapper into screenState. findMessageById and
 * loadMessageDetail search only the latest raw state, and only its AppSuccess or InboxListCached
 * messages; loadMessageDetail then publishes a detail state on messageDetailState. Until the first
 * emission arrives, lookups return null and loading a detail does nothing. The use cases are
 * internal so that other classes, such as MarkMessageSuspendLambda, can call them through this
 * view model.
 */
package inbox

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.InboxMessageMapper
import app.event.action.AppSuccess
import app.event.action.AppLoading as InboxListCached
import app.event.action.ListenerMap as InboxListState
import app.event.action.InboxMessage
import app.events2.EventDispatcher
import app.inbox.DeleteInboxItemUseCase
import app.inbox.ZenvotoDeeplinkHandler
import app.inbox.InboxFlowProvider
import app.inbox.InboxRepositoryHolder
import app.inbox.InboxStatusHolder
import app.inbox.InboxSyncHolder
import app.inbox.model.InboxDetailMessage as InboxMessageDetail
import app.inbox3.InboxMessageDetailState
import app.inbox3.InboxOverviewMessageState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

class InboxViewModel(
    private val getInboxMessagesUseCase: InboxFlowProvider,
    private val analyticsTracker: Any?,
    private val messageMapper: InboxMessageMapper,
    internal val markMessageAsSeenUseCase: InboxSyncHolder,
    internal val markMessageAsOpenedUseCase: InboxStatusHolder,
    internal val deleteMessageUseCase: DeleteInboxItemUseCase,
    @JvmField internal val forcedInboxRefetchUseCase: InboxRepositoryHolder,
    internal val handleInboxActionsUseCase: ZenvotoDeeplinkHandler,
    savedStateHandle: SavedStateHandle,
    private val eventLogger: Any?,
    @JvmField internal val dispatcher: EventDispatcher,
) : ViewModel() {

    companion object {
        /**
         * Formats as day, month and four-digit year separated by dots; used for message timestamps
         * in loadMessageDetail.
         */
        private const val TIME_FORMAT_PATTERN = "dd.MM.yyyy"
    }

    /**
     * Null until the first inbox emission, and both lookup methods treat null as having no
     * messages.
     */
    private val mutableMessagesState = MutableStateFlow<InboxListState?>(null)

    /**
     * Read once from saved state under the key "messageId"; it stays null if no such entry was
     * stored.
     */
    var messageId = savedStateHandle.get<String>("messageId")

    /**
     * The initial screen state is replaced by the mapped state on the first emission.
     */
    private val _screenState: MutableStateFlow<InboxOverviewMessageState> =
        MutableStateFlow(InboxOverviewMessageState(true, false, emptyList<InboxMessage>(), 0))
    val screenState: StateFlow<InboxOverviewMessageState> = _screenState.asStateFlow()

    /**
     * Returns the first message with a matching id, so with duplicate ids the earlier one wins; it
     * returns null for a null state, for any other state type, or when InboxListCached holds null
     * messages.
     */
    fun findMessageById(messageId: String): InboxMessage? {
        val currentState = mutableMessagesState.value
        return when (currentState) {
            is AppSuccess -> currentState.messages.firstOrNull { it.id == messageId }
            is InboxListCached -> currentState.messages?.firstOrNull { it.id == messageId }
            else -> null
        }
    }

    private val detailState = MutableStateFlow<InboxMessageDetailState?>(null)
    val messageDetailState: StateFlow<InboxMessageDetailState?> = detailState.asStateFlow()

    init {
        viewModelScope.launch {
            getInboxMessagesUseCase.observeInbox().collect {
                // The raw value is stored before mapping, so lookups see the same emission that
                // the screen state was built from.
                mutableMessagesState.value = it as InboxListState
                _screenState.value = messageMapper.toOverviewState(it)
            }
        }
    }

    fun loadMessageDetail(messageId: String) {
        // With no list yet, it returns without changing detailState, so any earlier detail stays.
        val state = mutableMessagesState.value ?: return

        val messages: List<InboxMessage>? = when (state) {
            is AppSuccess -> state.messages
            is InboxListCached -> state.messages
            else -> null
        }

        // A null or empty list also leaves the previous detail in place; only a non-empty list can
        // replace or clear it.
        if (!messages.isNullOrEmpty()) {
            val msg = messages.firstOrNull { messageId == it.id }

            // A missing message clears the detail state
            val detail = msg?.let {
                // The timestamp is read as epoch seconds and formatted in the device's default
                // zone, so the shown day can differ between zones near midnight; legalText is
                // taken from the message's data map as a nullable String.
                InboxMessageDetailState(
                    InboxMessageDetail(
                        it.id,
                        it.title,
                        it.subtitle,
                        DateTimeFormatter.ofPattern(TIME_FORMAT_PATTERN)
                            .withZone(ZoneId.systemDefault())
                            .format(Instant.ofEpochSecond(it.timestamp)),
                        it.data?.get("legalText") as String?,
                        it.body,
                        it.actions
                    )
                )
            }

            // Sets the new detail, or null when no message matched.
            detailState.update { detail }
        }
    }
}
