package clicks

/** A click that reports its item's [index] to [onClick]. */
class IndexClick(
    private val index: Int,
    private val onClick: (Int) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClick(index)
    }
}
