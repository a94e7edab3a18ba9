package app.navigation

/**
 * A loading state of the scanner screen, told apart by its [state] code: `LoadingFlashJob` holds
 * `Listener(5)` while it flashes and `Listener(7)` after. Two listeners with one code are equal.
 */
data class Listener(val state: Int)
