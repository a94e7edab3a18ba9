package app.event.action

/**
 * A change of one message's status: [status] says which, [kind] whether it is added or taken back.
 */
data class ActionRequest(
    val messageId: String,
    val status: InboxMessageActionType,
    val kind: ActionKind,
)
