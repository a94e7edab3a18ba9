package app.makeup.ui

/**
 * Which list of the make-up panel a tap selected: the categories or the colours
 * (CategorySelectionAction sets it before looking the item up).
 */
enum class SelectionType {
    CATEGORY,
    COLOR
}
