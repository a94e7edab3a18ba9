package app.animation

/**
 * A merged offset lambda for the horizontal slide transitions; [kind] selects the body. Only kind
 * 29 is asked for (`LambdaFunction`'s kind 3, as slideInHorizontally's initialOffsetX), and no file
 * says what it returns: it is taken here as the full width unchanged, like `LambdaFunction`'s own
 * kind 29, so the content comes in from the right.
 */
class OffsetLambda(private val kind: Int) : (Int) -> Int {
    override fun invoke(fullWidth: Int): Int = fullWidth
}
