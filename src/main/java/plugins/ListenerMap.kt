package plugins

/**
 * The route events exchanged with the web app; [value] is the name the web side listens to.
 */
enum class ListenerMap(val value: String) {
    Exit("exitApp"),
    ToDetailPage("toDetailPage"),
    Navigate("navigate"),
}
