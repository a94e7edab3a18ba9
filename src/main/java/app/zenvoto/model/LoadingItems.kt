package app.zenvoto.model

/**
 * The inbox items shown while a load runs; null before the first load.
 */
data class LoadingItems(val items: List<*>?)
