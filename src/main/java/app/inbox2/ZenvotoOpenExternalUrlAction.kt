/*
 * A ZenvotoAction that carries its target as a parsed java.net.URL.
 */
package app.inbox2

import java.net.URL

data class ZenvotoOpenExternalUrlAction(
    val id: String,
    val title: String,
    val type: String,
    val url: URL,
) : ZenvotoAction()
