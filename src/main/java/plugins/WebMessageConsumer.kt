package plugins

/**
 * Remembers the id of the last web message shown, so a message delivered again is not shown twice.
 */
class WebMessageConsumer {
    var lastMessageId: String? = null
}
