package errorscreen

/**
 * Tags de test pour ErrorScreen
 */
data class TestTagsErrorScreen(
    val titleText: String = "error_screen_title",
    val messageText: String = "error_screen_message",
    val actionButton: String = "error_screen_button",
    val closeButton: String = "error_screen_close_button",
    val screen: String = "error_screen"
)
