package app.event.action

/**
 * What the user did with an inbox message: saw it in the list, opened it, or deleted it.
 */
enum class InboxMessageActionType {
    DISPLAY,
    OPEN,
    DELETE,
}
