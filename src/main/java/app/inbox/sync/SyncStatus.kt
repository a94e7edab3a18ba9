package app.inbox.sync

/**
 * A status of an inbox message; the push SDK keeps it as the message's tag [value].
 */
enum class SyncStatus(val value: String) {
    SEEN_UNOPENED("seen"),
    OPENED("opened"),
    DELETED("deleted"),
}
