package app.inbox2

/**
 * One of the ZenvotoAction types an inbox message can list.
 */
data class ZenvotoDismissAction(
    val id: String,
    val title: String,
    val type: String,
) : ZenvotoAction()
