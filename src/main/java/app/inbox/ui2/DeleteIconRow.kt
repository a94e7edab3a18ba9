/*
 * Draws the background row shown behind a swipe-to-dismiss item. The row is filled with color, and
 * it holds a trash icon only for the EndToStart direction. The icon's size argument is read from
 * weightState on each call, so the icon follows that state as it changes. invoke expects a
 * RowScope, a Composer and an Int of change flags, in that order, and casts each one.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.inbox.ui2

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.c1_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.g1_2
import androidx.compose.runtime.Composer
import app.ui.compose.L
import app.ui.compose.O
import app.ui.compose.R
import app.ui.compose.S
import app.ui.compose.T
import app.ui.compose.X
import app.ui.compose.b0
import app.ui.compose.k
import app.ui.compose.l
import app.ui.compose.l0
import app.ui.compose.q
import androidx.compose.runtime.State
import com.pictime.nocibe.R
import l3.i_2
import n2.p_2
import u2.g0_2
import w1.j1_2
import androidx.compose.material3.SwipeToDismissBoxValue as s0

class DeleteIconRow(
    val color: Long,
    val direction: s0,
    val weightState: State<*>
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composer: Any?, unused: Any?): Any? {
        scope as RowScope
        composer as Composer
        val changed = unused as Int
        // Worked example: changed 16 masked with 0x11 gives 16, so the second argument is false,
        // while 17 gives 17, so it is true. The row is built only when composer.O returns true,
        // and otherwise only composer.R runs.
        if (composer.O(changed and 1, (changed and 0x11) != 16)) {
            val modifier = p_2.a
            val filled = g1_2.b(modifier, 1.0f)
            val shape = g0_2.a
            // The fill with color and g0_2.a is applied first and b_2.t wraps it, so 38.0f and
            // 0.0f apply on top of the colored fill.
            val rowModifier = androidx.compose.foundation.layout.b_2.t(
                androidx.compose.foundation.a_2.a(filled, color, shape),
                38.0f,
                0.0f,
                2
            )
            val verticalAlignment = n2.c_2.n
            val measurePolicy = c1_2.a(androidx.compose.foundation.layout.h_2.a, verticalAlignment, composer, 48)
            val compositeKeyHash = composer.T.hashCode()
            val localMap = composer.l()
            val materialized = n2.a_2.c(composer, rowModifier)
            val nodeFactory = i_2.b
            // Emit the row layout node
            composer.b0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.l0()
            }
            androidx.compose.runtime.b_2.z(composer, measurePolicy, i_2.f)
            androidx.compose.runtime.b_2.z(composer, localMap, i_2.e)
            val setKeyHash = i_2.i
            // Because || short-circuits, composer.L is read only when composer.S is false, and
            // q9.a_2.s runs when that value differs from compositeKeyHash.
            if (composer.S || composer.L() != compositeKeyHash) {
                q9.a_2.s(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
            }
            androidx.compose.runtime.b_2.z(composer, materialized, i_2.c)
            val endToStart = s0.EndToStart
            // Any other direction, such as StartToEnd, leaves the row showing only its color.
            if (direction == endToStart) {
                composer.X(808887433)
                if (!(1.0f > 0.0)) {
                    f1.a_2.a("invalid weight; must be greater than zero")
                }
                // b_2.e receives a weight element of 1.0f with fill true before the icon is
                // emitted, so it comes ahead of the icon in the row.
                androidx.compose.foundation.layout.b_2.e(composer, LayoutWeightElement(1.0f, true))
                // weightState.value must be a Number, because it is converted to Float on every
                // call for f0.f_2.E.
                j1_2.a(
                    mz.d_2.A(R.drawable.ic_trash, 0, composer),
                    "delete",
                    f0.f_2.E(modifier, (weightState.value as Number).toFloat()),
                    u2.o_2.e,
                    composer,
                    3120,
                    0
                )
            } else {
                composer.X(801980912)
            }
            composer.q(false)
            composer.q(true)
        } else {
            composer.R()
        }
        return Unit
    }
}
