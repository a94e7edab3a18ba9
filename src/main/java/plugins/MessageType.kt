package plugins

/** The kind of a message the web app asks to show natively. */
enum class MessageType {
    SUCCESS,
    ERROR,
    WARNING,
}
