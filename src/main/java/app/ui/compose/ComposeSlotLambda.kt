/*
 * Implements a family of composable bodies chosen by kind, each taking a Composer and a
 * changed-flags int. Kinds 1 and 2 emit one layout node with a computed measure policy and
 * modifier and compose content inside it. Kinds 3 and 4 hand content to UiHelpers.LookPreviewCard,
 * kind 0 hands it to provideColorAndTextStyle, and kind 5 invokes it with a scope argument. The
 * last kind derives a content alpha from the theme and the content color and provides it around a
 * nested kind-5 instance, so those two kinds work as a pair.
 */
package app.ui.compose

import androidx.compose.material.LocalColors
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import app.ui.common.UiHelpers
import kotlin.jvm.internal.Lambda

// marker only tells this constructor apart from the one that takes the changed flags
internal class ComposeSlotLambda(private val content: ComposableLambda, private val kind: Int, marker: Byte) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    constructor(content: ComposableLambda, changed: Int, kind: Int) : this(content, kind, 0.toByte())

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val changed = (p2 as Number).toInt()
        when (kind) {
            0 -> {
                // Kinds 0 and 4 have no skip test and pass flags adjusted by updateChangedFlags,
                // so they always call their target.
                provideColorAndTextStyle(content, composer, updateChangedFlags(439))
            }
            1 -> {
                if ((changed and 3) != 2 || !composer.skipping) {
                    // content must match the arity its kind uses: kinds 1 and 5 call it with
                    // f1_2.a as a first argument, while kind 2 calls it with only the composer and
                    // 0.
                    val measurePolicy = androidx.compose.foundation.layout.c1_2.a(androidx.compose.foundation.layout.h_2.b, n2.c_2.n, composer, 54)
                    val compositeKeyHash = androidx.compose.runtime.b_2.s(composer)
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(Modifier)
                    // startReusableNode and endNode bracket one layout node, which is created
                    // while inserting and reused otherwise; the four updaters set policy, locals,
                    // key hash and modifier before content composes as its child.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    content.invoke(androidx.compose.foundation.layout.f1_2.a, composer, 6)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                if ((changed and 3) != 2 || !composer.skipping) {
                    // Uses the same node emission as kind 1, but with a modifier built by b_2.v
                    // from f1_2.a(Modifier, 1.0f) and a measure policy from n_2.d with false.
                    val modifier = androidx.compose.foundation.layout.b_2.v(androidx.compose.foundation.layout.f1_2.a(Modifier, 1.0f), 0, 0.0f, 0, 0.0f, 10)
                    val measurePolicy = androidx.compose.foundation.layout.n_2.d(n2.c_2.a, false)
                    val compositeKeyHash = androidx.compose.runtime.b_2.s(composer)
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    content.invoke(composer, 0)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                // shouldExecute gets whether the parameters changed (the low two bits are not 2)
                // together with bit 0 of changed, and the body runs only when it returns true.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    UiHelpers.LookPreviewCard(content, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            4 -> {
                UiHelpers.LookPreviewCard(content, composer, updateChangedFlags(1))
            }
            5 -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    content.invoke(androidx.compose.foundation.layout.f1_2.a, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The replace group keyed -186854702 wraps both local reads, so they always
                    // sit in the same fixed group.
                    composer.startReplaceGroup(-186854702)
                    // Worked alpha: on a light theme a content luminance of 0.2 gives 0.87 and 0.8
                    // gives 1.0; on a dark theme 0.8 gives 0.87 and 0.2 gives 1.0; exactly 0.5
                    // gives 0.87 on either theme.
                    val contentColor = composer.consume(LocalContentColor)
                    // full alpha only when the content color contrasts with the theme, 0.87 otherwise
                    val contentAlpha = if (if (composer.consume(LocalColors).isLight) !(contentColor.luminance() > 0.5) else !(contentColor.luminance() < 0.5)) 0.87f else 1.0f
                    composer.endReplaceGroup()
                    // The alpha is provided as LocalContentAlpha around a new kind-5 instance of
                    // the same content, so that content reads it while kind 5 itself reads no
                    // locals.
                    CompositionLocalProvider(LocalContentAlpha.provides(contentAlpha),
                            j2.h_2.e(-1705995688, ComposeSlotLambda(content, 5, 0.toByte()), composer), composer, 56)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        return Unit
    }
}
