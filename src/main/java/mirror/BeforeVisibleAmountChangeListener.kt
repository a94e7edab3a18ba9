package mirror

/**
 * Told when the before/after slider of the beauty mirror moves, with the old and the new share
 * of the "before" picture.
 */
fun interface BeforeVisibleAmountChangeListener {
    fun onBeforeVisibleAmountChanged(oldAmount: Float, newAmount: Float)
}
