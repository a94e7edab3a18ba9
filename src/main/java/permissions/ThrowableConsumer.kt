package permissions

/**
 * The type value only tells EMPTY and EMPTY_ALT apart; invoke never reads it.
 */
class ThrowableConsumer(val type: Int) : (Throwable) -> Unit {
    companion object {
        val EMPTY = ThrowableConsumer(0)
        val EMPTY_ALT = ThrowableConsumer(1)
    }

    // both instances ignore the given throwable
    override fun invoke(it: Throwable) {}
}
