package app.action

import app.event.action.AppAction
import java.net.URL

/**
 * An inbox message's action that opens [link].
 */
data class LinkAction(
    val id: String,
    private val title: String,
    private val type: String,
    val link: URL,
) : AppAction() {
    override fun getTitle(): String = title

    override fun getType(): String = type
}
