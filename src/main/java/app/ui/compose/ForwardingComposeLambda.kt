/*
 * Forwards its captured modifier, content lambdas, text style, colors, insets and spacing to
 * ScaffoldLayout.layout, together with the composer and a derived flag value. It returns Unit. The
 * incoming flags in p2 are ignored.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.ui.compose

import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.internal.ComposableLambda as ComposableContent
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.Modifier as UiModifier
import androidx.compose.material3.TopAppBarColors as AppTypography

class ForwardingComposeLambda(
    val modifier: UiModifier,
    val header: ComposableContent,
    val state: TextStyle,
    val sort: Function2<*, *, *>,
    val trailingContent: ComposableContent,
    val footer: Float,
    val spacing: androidx.compose.foundation.layout.WindowInsets,
    val insets: AppTypography,
    val typography: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as androidx.compose.runtime.Composer
        // The low bit is forced on before conversion by b_2.C, so the flags passed on always
        // derive from an odd value whatever `typography` holds.
        val flags = androidx.compose.runtime.b_2.C(typography or 1)
        ScaffoldLayout.layout(
            modifier,
            header,
            state,
            sort,
            trailingContent,
            footer,
            spacing,
            insets,
            composer,
            flags
        )
        return Unit
    }
}
