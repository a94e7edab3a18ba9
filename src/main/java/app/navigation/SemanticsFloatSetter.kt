package app.navigation

import t3.v_2

/**
 * Both variants write width into the semantics receiver in the same way.
 */
class SemanticsFloatSetter(
    val width: Float,
    val variant: Int,
) : xx.c_2<t3.k, Unit> {

    override fun invoke(semantics: t3.k) {
        if (variant == 0) {
            v_2.k(semantics, width)
        } else {
            v_2.k(semantics, width)
        }
    }
}
