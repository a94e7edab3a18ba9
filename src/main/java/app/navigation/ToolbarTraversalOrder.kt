package app.navigation

/**
 * The order in which screen readers visit the top bar's elements: [index] is the bar's semantics
 * traversal index; the default 0 keeps the layout order.
 */
class ToolbarTraversalOrder(val index: Float = 0f)
