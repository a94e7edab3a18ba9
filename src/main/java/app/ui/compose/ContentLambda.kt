@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.compose

import kotlin.jvm.internal.Lambda

/**
 * Both kinds emit the same layout node around contentModifier. They differ in the height constant
 * and in how the skip decision is made.
 */
class ContentLambda : Lambda<Unit>, Function2<androidx.compose.runtime.Composer, Int, Unit> {
    val kind: Int
    val modifier: androidx.compose.ui.Modifier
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
                // Body is skipped only when no parameter changed and the composer allows skipping.
                if ((p2 and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val row = androidx.compose.foundation.layout.b_2.t(modifier, 0.0f, androidx.compose.material3.DropdownMenuVerticalPadding.value, 1)
                    val minSize = androidx.compose.foundation.layout.IntrinsicSize.Min
                    val minModifier = e0.e_2.i0(androidx.compose.foundation.layout.b_2.y(row), shape)
                    val layout = androidx.compose.foundation.layout.w_2.a(
                        androidx.compose.foundation.layout.h_2.c,
                        n2.c_2.p,
                        composer,
                        0
                    )
                    val hash = androidx.compose.runtime.b_2.s(composer)
                    val locals = composer.currentCompositionLocalMap
                    val materialized = n2.a_2.c(composer, minModifier)
                    val factory = l3.i_2.b
                    // When inserting, the node is created through factory. When recomposing, the
                    // existing node is reused with useNode.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // Policy, locals and modifier are applied to the node each time. The hash is
                    // written only on insertion or when the stored one differs, which avoids a
                    // redundant write.
                    androidx.compose.runtime.b_2.z(composer, layout, l3.i_2.f)
                    androidx.compose.runtime.b_2.z(composer, locals, l3.i_2.e)
                    val setHash = l3.i_2.i
                    if (composer.inserting || composer.rememberedValue() != hash) {
                        q9.a_2.s(hash, composer, hash, setHash)
                    }
                    androidx.compose.runtime.b_2.z(composer, materialized, l3.i_2.c)
                    contentModifier.invoke(androidx.compose.foundation.layout.z_2.a, composer, 6)
                    // Closes the node opened by startReusableNode above. Every one must be matched by this call.
                    composer.endNode()
                }
            }
            else -> {
                val flags = p2
                // Kind 1 runs unless the changed bits equal 2 and the composer is skipping (the
                // skip decision that Compose 1.8 makes in shouldExecute).
                if ((flags and 3) != 2 || !composer.skipping) {
                    val row = androidx.compose.foundation.layout.b_2.t(modifier, 0.0f, androidx.compose.material.DropdownMenuVerticalPadding.value, 1)
                    val minSize = androidx.compose.foundation.layout.IntrinsicSize.Min
                    val minModifier = e0.e_2.i0(androidx.compose.foundation.layout.b_2.y(row), shape)
                    val layout = androidx.compose.foundation.layout.w_2.a(
                        androidx.compose.foundation.layout.h_2.c,
                        n2.c_2.p,
                        composer,
                        0
                    )
                    // The hash comes through b_2.s here too (Compose 1.8's compositeKeyHashCode).
                    val hash = androidx.compose.runtime.b_2.s(composer)
                    val locals = composer.currentCompositionLocalMap
                    val materialized = n2.a_2.c(composer, minModifier)
                    val factory = l3.i_2.b
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    androidx.compose.runtime.b_2.z(composer, layout, l3.i_2.f)
                    androidx.compose.runtime.b_2.z(composer, locals, l3.i_2.e)
                    val setHash = l3.i_2.i
                    if (composer.inserting || composer.rememberedValue() != hash) {
                        q9.a_2.s(hash, composer, hash, setHash)
                    }
                    androidx.compose.runtime.b_2.z(composer, materialized, l3.i_2.c)
                    contentModifier.invoke(androidx.compose.foundation.layout.z_2.a, composer, 6)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
