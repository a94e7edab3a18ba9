/*
 * Provides either colors.selectedColor or colors.unselectedColor, chosen by `selected`, as the
 * value of ContentColorLocal. It then runs `content` under that value through a remembered
 * ContentInvoker.
 */
package app.ui.compose

import graphics.PackedColor
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.internal.ComposableLambda as ComposableContent
import lambdas.ComposableLambdas

class SelectedContentLambda(
    val colors: ContentColors,
    val selected: Boolean,
    val content: ComposableContent
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p7: Any?, p8: Any?): Any? {
        val composer = p7 as androidx.compose.runtime.Composer
        // As in the other composable lambdas, low flag bits equal to 2 together with composer.A()
        // returning true lead to composer.R() instead of the body.
        if (((p8 as Number).toInt() and 3) == 2 && composer.A()) {
            composer.R()
        } else {
            composer.X(1264683960)
            composer.q(false)
            val local = ContentColorLocal.local
            val color = if (selected) colors.selectedColor else colors.unselectedColor
            // The provided color is boxed as a PackedColor, and the content lambda is remembered
            // under a fixed key so the same instance is reused across recompositions.
            androidx.compose.runtime.b_2.a(
                local.provides(PackedColor(color)),
                ComposableLambdas.remember(-1728894036, ContentInvoker(content, 2, 0.toByte()), composer),
                composer,
                56
            )
        }
        return Unit
    }
}
