/*
 * Renders a column as a two-argument composable lambda, with kind choosing between two nearly
 * identical paths. Each path first checks its own skip condition. Otherwise it builds a modifier
 * from the stored modifier, a dropdown vertical padding value and the stored ScrollState, computes
 * a layout, and emits it through a fixed sequence of composer calls. It then runs contentModifier
 * as the body with z_2.a as its ColumnScope. Kind 0 takes the padding from material3 and the hash
 * from b_2.s; any other kind takes the padding from material and hashes composer.T.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.compose

import kotlin.jvm.internal.Lambda

/**
 * All fields are fixed at construction and kind only selects the branch in invoke; super(2) gives
 * the arity that matches Function2.
 */
class ContentLambda : Lambda<Unit>, Function2<androidx.compose.runtime.Composer, Int, Unit> {
    val kind: Int
    val modifier: androidx.compose.ui.Modifier
    /**
     * Despite the name, this holds the ScrollState that both branches pass to e0.e_2.i0 together
     * with the padded modifier.
     */
    val shape: androidx.compose.foundation.ScrollState
    val contentModifier: Function3<androidx.compose.foundation.layout.ColumnScope, androidx.compose.runtime.Composer, Int, Unit>

    constructor(modifier: androidx.compose.ui.Modifier, shape: androidx.compose.foundation.ScrollState, contentModifier: Function3<androidx.compose.foundation.layout.ColumnScope, androidx.compose.runtime.Composer, Int, Unit>, kind: Int) : super(2) {
        this.kind = kind
        this.modifier = modifier
        this.shape = shape
        this.contentModifier = contentModifier
    }

    override fun invoke(p1: androidx.compose.runtime.Composer, p2: Int) {
        val composer = p1
        when (kind) {
            0 -> {
                // When the low two bits of p2 equal 2 and A() returns true, only R() is called and
                // nothing below runs; every other combination builds the full layout.
                if ((p2 and 3) == 2 && composer.A()) {
                    composer.R()
                } else {
                    // The two float arguments are 0 and the material3 DropdownMenuVerticalPadding
                    // value, so only the second one is non-zero.
                    val row = androidx.compose.foundation.layout.b_2.t(modifier, 0.0f, androidx.compose.material3.DropdownMenuVerticalPadding.value, 1)
                    val minSize = androidx.compose.foundation.layout.IntrinsicSize.Min
                    val minModifier = e0.e_2.i0(androidx.compose.foundation.layout.b_2.y(row), shape)
                    val layout = androidx.compose.foundation.layout.w_2.a(
                        androidx.compose.foundation.layout.h_2.c,
                        n2.c_2.p,
                        composer,
                        0
                    )
                    // The hash is taken before b0() so that the later comparison with L() uses
                    // this pass's value.
                    val hash = androidx.compose.runtime.b_2.s(composer)
                    val locals = composer.l()
                    val materialized = n2.a_2.c(composer, minModifier)
                    val factory = l3.i_2.b
                    // From b0() to q(true) the steps form one sequence: k(factory) when S is true
                    // and l0() otherwise, then the layout, locals, hash and materialized-modifier
                    // writes, then the body, and q(true) is reached on every path.
                    composer.b0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.l0()
                    }
                    androidx.compose.runtime.b_2.z(composer, layout, l3.i_2.f)
                    androidx.compose.runtime.b_2.z(composer, locals, l3.i_2.e)
                    val setHash = l3.i_2.i
                    // The hash write runs when S is true or when L() returns something other than
                    // hash; with S false and an equal stored value it is skipped.
                    if (composer.S || composer.L() != hash) {
                        q9.a_2.s(hash, composer, hash, setHash)
                    }
                    androidx.compose.runtime.b_2.z(composer, materialized, l3.i_2.c)
                    // The body gets z_2.a and the constant 6 as its Int argument, not the p2 this
                    // lambda received.
                    contentModifier.invoke(androidx.compose.foundation.layout.z_2.a, composer, 6)
                    composer.q(true)
                }
            }
            else -> {
                val flags = p2
                // Here the skip decision goes to composer.O, given bit 0 of p2 and whether the low
                // two bits differ from 2: p2 = 3 gives O(1, true) and p2 = 2 gives O(0, false). A
                // true result builds the layout, and false calls R().
                if (composer.O(flags and 1, (flags and 3) != 2)) {
                    // This is the same construction as kind 0, except that the padding comes from
                    // material rather than material3.
                    val row = androidx.compose.foundation.layout.b_2.t(modifier, 0.0f, androidx.compose.material.DropdownMenuVerticalPadding.value, 1)
                    val minSize = androidx.compose.foundation.layout.IntrinsicSize.Min
                    val minModifier = e0.e_2.i0(androidx.compose.foundation.layout.b_2.y(row), shape)
                    val layout = androidx.compose.foundation.layout.w_2.a(
                        androidx.compose.foundation.layout.h_2.c,
                        n2.c_2.p,
                        composer,
                        0
                    )
                    // Unlike kind 0, the hash here comes from composer.T.hashCode() rather than
                    // b_2.s.
                    val hash = composer.T.hashCode()
                    val locals = composer.l()
                    val materialized = n2.a_2.c(composer, minModifier)
                    val factory = l3.i_2.b
                    composer.b0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.l0()
                    }
                    androidx.compose.runtime.b_2.z(composer, layout, l3.i_2.f)
                    androidx.compose.runtime.b_2.z(composer, locals, l3.i_2.e)
                    val setHash = l3.i_2.i
                    if (composer.S || composer.L() != hash) {
                        q9.a_2.s(hash, composer, hash, setHash)
                    }
                    androidx.compose.runtime.b_2.z(composer, materialized, l3.i_2.c)
                    contentModifier.invoke(androidx.compose.foundation.layout.z_2.a, composer, 6)
                    composer.q(true)
                } else {
                    composer.R()
                }
            }
        }
    }
}
