package app.ui.event

/** An item was chosen; [value] is the item. */
data class ItemSelected(val value: Any?)

/** An item's value changed to [value]. */
data class ItemChanged(val value: Any?)
