/*
 * Exposes composable lambda singletons backed by ComposableLambdas and ContentLambdas. backButton
 * is a restartable composable that passes onBackClicked into a NavigationLambdas body and uses
 * bodyContent as its trailing content.
 */
package app.licenses

import androidx.compose.runtime.Composer
import app.navigation.NavigationLambdas
import app.ui.ContentLambdas

/**
 * Composable lambda singletons and the screen with a back navigation bar.
 */
object NavigationComposables {

    @JvmField
    val emptyContent = androidx.compose.runtime.internal.composableLambdaInstance(-718706672, false, ComposableLambdas(0))

    @JvmField
    val headerContent = androidx.compose.runtime.internal.composableLambdaInstance(640462887, false, ComposableLambdas(1))

    @JvmField
    val bodyContent = androidx.compose.runtime.internal.composableLambdaInstance(1476429225, false, ContentLambdas(4))

    @JvmStatic
    fun backButton(onBackClicked: () -> Unit, composer: Composer, changed: Int) {
        composer.startRestartGroup(1155797287)
        // Adds 4 when onBackClicked is a different instance and 2 otherwise, e.g. changed 0 with
        // the same callback gives 2, which lets a skipping composer skip.
        val flags = changed or (if (composer.changedInstance(onBackClicked)) 4 else 2)
        if (((flags and 3) != 2 || !composer.skipping)) {
            val insets = androidx.compose.foundation.layout.s_2.f(composer).g
            w1.k2.a(
                androidx.compose.foundation.layout.b_2.z(n2.p_2.a, insets), null,
                androidx.compose.runtime.internal.composableLambda(composer, -1945849022, true, NavigationLambdas(3, onBackClicked)), null, null, null, 0, false,
                null, 0.0f, 0L, 0L, 0L, 0L, 0L, bodyContent, composer, 384, 131066
            )
        } else {
            composer.skipToGroupEnd()
        }
        // The restart scope re-invokes backButton through NavigationLambdas with the original
        // changed value, not flags.
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateScope(NavigationLambdas(onBackClicked, changed, 4) as (androidx.compose.runtime.Composer, Int) -> Unit)
        }
    }
}
