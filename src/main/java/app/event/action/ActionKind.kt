package app.event.action

/**
 * Whether a message status is added or taken back.
 */
enum class ActionKind {
    ADD,
    REMOVE,
}
