package app.data

import app.action.LinkAction
import app.event.action.AppAction
import app.event.action.AppErrorResult
import app.event.action.AppEventAction
import app.event.action.AppFailure
import app.event.action.AppLoading
import app.event.action.AppSuccess
import app.event.action.CustomEventAction
import app.event.action.InboxMessage
import app.event.action.ListenerMap
import app.inbox.sync.SyncStatus
import app.inbox2.ZenvotoAppEventAction
import app.inbox2.ZenvotoCustomEventAction
import app.inbox2.ZenvotoInboxMessage
import app.inbox2.ZenvotoOpenExternalUrlAction
import app.inbox3.InboxOverviewMessageState
import app.state.ErrorState
import app.state.LoadingState
import app.state.Outcome
import app.state.SuccessState
import app.zenvoto.model.LoadedItems
import app.zenvoto.model.LoadingItems

/**
 * Maps the push SDK's inbox to the inbox's states: its messages (less the deleted ones) to the
 * messages the inbox shows, and a list state to the overview screen's state.
 */
class InboxMessageMapper {

    /** A fetch that has not started yet counts as loading. */
    fun toListState(state: Outcome?): ListenerMap = when (state) {
        is SuccessState -> AppSuccess(ArrayList(messages((state.data as LoadedItems).items.orEmpty())))
        is LoadingState -> AppLoading((state.data as LoadingItems).items?.let { messages(it) })
        is ErrorState -> AppErrorResult(state.errorCause)
        else -> AppLoading(null)
    }

    /** Unread messages are those not opened yet. */
    fun toOverviewState(state: ListenerMap): InboxOverviewMessageState {
        val messages = when (state) {
            is AppSuccess -> state.messages
            is AppLoading -> state.messages.orEmpty()
            else -> emptyList()
        }
        return InboxOverviewMessageState(
            state is AppLoading,
            state is AppErrorResult || state is AppFailure,
            messages,
            messages.count { SyncStatus.OPENED !in it.statuses },
        )
    }

    private fun messages(items: List<*>): List<InboxMessage> =
        items.map { toInboxMessage(it as ZenvotoInboxMessage) }.filter { SyncStatus.DELETED !in it.statuses }

    fun toInboxMessage(message: ZenvotoInboxMessage): InboxMessage = InboxMessage(
        id = message.id,
        title = message.title,
        subtitle = message.properties?.get("subtitle") as? String,
        body = message.body,
        timestamp = message.receivedAt,
        data = message.properties,
        actions = message.actions.orEmpty().mapNotNull(::toAction),
        statuses = SyncStatus.entries.filter { it.value in message.tags.orEmpty() },
    )

    /** A dismiss action has nothing to run, so it is not offered. */
    private fun toAction(action: Any): AppAction? = when (action) {
        is ZenvotoAppEventAction -> AppEventAction(action.id, action.title, action.type, action.name, action.payload)
        is ZenvotoCustomEventAction -> CustomEventAction(action.id, action.title, action.type, action.name, action.payload)
        is ZenvotoOpenExternalUrlAction -> LinkAction(action.id, action.title, action.type, action.url)
        else -> null
    }
}
