package app.zenvoto.model

/**
 * The inbox items of a finished load.
 */
data class LoadedItems(val items: List<*>?)
