/*
 * Implements one composable body that takes a Composer and a changed-flags int and picks its
 * behaviour by kind. Kind 0 runs the optional content and then block, and kind 2 does the same but
 * keys the content group on whether content exists. Kind 1 wraps a new kind-0 instance and passes
 * it to provideColorAndTextStyle. Any other kind emits a layout node and gives w1.g_2.c a new
 * kind-2 instance to compose inside it. Each branch first tests the changed flags and, when it may
 * skip, jumps to the group end instead.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "OPT_IN_USAGE_ERROR")

package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import kotlin.jvm.internal.Lambda

/**
 * content may be null and block is always run by kinds 0 and 2; every nested instance is built
 * from the same content and block, so only kind changes between levels.
 */
internal class ButtonContentLambda(
    private val content: Function2<Any?, Any?, Any?>?,
    private val block: ComposableLambda,
    private val kind: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val changed = (p2 as Number).toInt()
        when (kind) {
            0 -> {
                // The body runs unless the low two bits of changed equal 2 while composer.skipping
                // is true: changed 2 with skipping set jumps to the group end, while changed 0 or
                // 1 always runs; every branch uses this same test.
                if ((changed and 3) != 2 || !composer.skipping) {
                    composer.startReplaceGroup(1497073862)
                    // content runs inside its own replace group, so a null content still opens and
                    // closes the same group and block stays at a stable position.
                    content?.invoke(composer, 0)
                    composer.endReplaceGroup()
                    block.invoke(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                if ((changed and 3) != 2 || !composer.skipping) {
                    provideColorAndTextStyle(j2.h_2.e(1887135077, ButtonContentLambda(content, block, 0), composer), composer, 438)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                if ((changed and 3) != 2 || !composer.skipping) {
                    if (content != null) {
                        composer.startReplaceGroup(1481287139)
                        content.invoke(composer, 0)
                    } else {
                        // A null content gets a separate group key, so switching between null and
                        // non-null content replaces the group instead of reusing it.
                        composer.startReplaceGroup(-1324738946)
                    }
                    composer.endReplaceGroup()
                    block.invoke(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if ((changed and 3) != 2 || !composer.skipping) {
                    // The modifier starts from Modifier with 1.0f through g1_2.c and then goes
                    // through b_2.s with 8f and 2f; the same 8f is passed again as the first
                    // argument of w1.g_2.c below.
                    val fillModifier = androidx.compose.foundation.layout.g1_2.c(Modifier, 1.0f)
                    val padding = 8f
                    val paddedModifier = androidx.compose.foundation.layout.b_2.s(fillModifier, padding, 2f)
                    val measurePolicy = androidx.compose.foundation.layout.n_2.d(n2.c_2.a, false)
                    // As in the other layout branches, the key hash comes from
                    // currentCompositeKeyHash (b_2.s).
                    val compositeKeyHash = androidx.compose.runtime.b_2.s(composer)
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(paddedModifier)
                    // A node is created only while the composer is inserting and is reused on
                    // recomposition, and everything composed before endNode becomes its child, so
                    // the updaters must run before w1.g_2.c.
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
                    w1.g_2.c(padding, 12f, j2.h_2.e(-563890224, ButtonContentLambda(content, block, 2), composer), composer, 438)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        return Unit
    }
}
