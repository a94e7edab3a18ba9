/*
 * Emits one layout node that wraps `content`. First it derives a container color from
 * backgroundColor and alpha, and converts `padding` to pixels with the current density. It then
 * builds a surface modifier, adds semantics properties and a pointer block, and creates or reuses
 * the layout node. The node's measure policy, composition locals, key hash and modifier are all
 * set before `content` runs inside it.
 */
package app.ui.compose

import common.ShapeHolder
import graphics.StyleHolder
import input.ModifierChain
import keys.ComposeHelpers
import kotlin.jvm.internal.Lambda
import lambdas.ComposableContent
import node.NodeOps
import platform.PlatformLocals
import semantics.SemanticsModifiers
import app.scanner3.Alignments
import app.scanner3.ModifierMaterializer
import app.scanner3.UiModifier
import unit.ScreenDensity

class ComposableContentLambda(
    val modifier: UiModifier,
    val style: StyleHolder,
    val backgroundColor: Long,
    val alpha: Float,
    val shape: ShapeHolder,
    val padding: Float,
    val content: ComposableContent
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p16: Any?, p17: Any?): Any? {
        val composer = p16 as androidx.compose.runtime.s_2
        val changed = (p17 as Number).toInt() and 3
        // When the low two bits of the flags are 2 and composer.A() returns true, the method calls
        // composer.R() and returns without emitting anything.
        if (changed == 2 && composer.A()) {
            composer.R()
            return Unit
        }
        val color = ColorCalc.containerColor(backgroundColor, alpha, composer)
        val density = composer.j(PlatformLocals.density)
        // Padding is converted to pixels through the density read from the composition, so the
        // surface inset tracks the screen density.
        val paddingPx = (density as ScreenDensity).toPx(padding)
        val chained = ModifierChain.chain(
            SemanticsModifiers.apply(
                ColorCalc.surface(modifier, style, color, shape, paddingPx),
                false,
                SurfaceSemantics.properties),
            Unit,
            PointerBlock(2, null, 0))
        // The measure policy is built from the default alignment with the flag true.
        val measurePolicy = androidx.compose.foundation.layout.n_2.d(Alignments.defaultAlignment, true)
        val keyHash = composer.T.hashCode()
        val locals = composer.l()
        val materialized = ModifierMaterializer.materialize(composer, chained)
        val create = NodeOps.create
        // Start the layout node: create it on insertion, reuse it otherwise
        composer.b0()
        if (composer.S) {
            composer.k(create)
        } else {
            composer.l0()
        }
        androidx.compose.runtime.b_2.z(composer, measurePolicy, NodeOps.setMeasurePolicy)
        androidx.compose.runtime.b_2.z(composer, locals, NodeOps.setLocals)
        val setKeyHash = NodeOps.setKeyHash
        // The key hash is written only on the insertion path or when composer.L() differs from it,
        // which avoids repeating an unchanged write.
        if (composer.S || composer.L() != keyHash) {
            ComposeHelpers.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
        }
        androidx.compose.runtime.b_2.z(composer, materialized, NodeOps.setModifier)
        // `content` runs after the node's properties are set, so every child it emits falls
        // between the b0() call above and the q(true) call below.
        content.invoke(composer, 0)
        composer.q(true)
        return Unit
    }
}
