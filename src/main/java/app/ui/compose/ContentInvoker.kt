package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import kotlin.jvm.internal.Lambda

/**
 * Runs [content] as the body of a composable lambda, skipping it while the composer skips and
 * nothing changed. [SelectedContentLambda] builds kind 2 (the content under a provided colour);
 * no other kind is named.
 */
internal class ContentInvoker(
    private val content: ComposableLambda,
    private val kind: Int,
    @Suppress("UNUSED_PARAMETER") marker: Byte,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            content.invoke(composer, 0)
        }
        return Unit
    }
}
