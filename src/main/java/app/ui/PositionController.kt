package app.ui

/** Moves a list or pager to a position. */
interface PositionController {
    fun moveTo(position: Int)
}
