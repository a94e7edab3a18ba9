package actions

/**
 * Shared no-argument actions of the screens, by kind. Kind 21 is the skin analysis' way back to its
 * tutorial: the tutorial is the start of its graph, so nothing more is done.
 */
class SharedActions(private val kind: Int) : () -> Unit {
    override fun invoke() = Unit
}
