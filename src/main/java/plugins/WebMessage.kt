package plugins

/**
 * A message the web app asks to show natively, as a snackbar. [id] tells two messages with the same
 * text and type apart.
 */
data class WebMessage(val message: String, val type: MessageType, val id: String)
