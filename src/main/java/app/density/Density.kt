package app.density

/** Screen density: pixels per density-independent unit. */
class Density(val density: Float) {
    fun toPx(dp: Int): Float = dp * density
}
