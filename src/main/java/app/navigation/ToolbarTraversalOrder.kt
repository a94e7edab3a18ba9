package app.navigation

/** The order in which screen readers visit the top bar's elements; the default keeps the layout order. */
class ToolbarTraversalOrder
