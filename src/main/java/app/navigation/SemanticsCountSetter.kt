package app.navigation

import t3.v_2

/**
 * Both variants write the layout's toolbarTraversalOrder into the semantics receiver.
 */
class SemanticsCountSetter(
    val state: TransparentAppBarConfig,
    val variant: Int,
) : xx.c_2<t3.k, Unit> {

    override fun invoke(semantics: t3.k) {
        if (variant == 0) {
            v_2.k(semantics, state.layout.toolbarTraversalOrder)
        } else {
            v_2.k(semantics, state.layout.toolbarTraversalOrder)
        }
    }
}
