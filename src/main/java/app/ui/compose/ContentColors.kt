package app.ui.compose

/**
 * The content colours of a selectable item, as packed colour values: the one the content sees
 * while selected and the one it sees otherwise ([SelectedContentLambda] provides one of them).
 */
class ContentColors(val selectedColor: Long, val unselectedColor: Long)
