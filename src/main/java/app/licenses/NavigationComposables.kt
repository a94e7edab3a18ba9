package app.licenses

import androidx.compose.runtime.s_2
import app.navigation.NavigationLambdas
import app.ui.ContentLambdas

/**
 * Composable lambda singletons and the screen with a back navigation bar.
 */
object NavigationComposables {

    /**
     * Each lambda has a fixed integer key; changing a key or swapping indexes changes which body
     * runs under that key.
     */
    @JvmField
    val emptyContent = j2.g_2(ComposableLambdas(0), -718706672, false)

    @JvmField
    val headerContent = j2.g_2(ComposableLambdas(1), 640462887, false)

    @JvmField
    val bodyContent = j2.g_2(ContentLambdas(4), 1476429225, false)

    @JvmStatic
    fun backButton(onBackClicked: () -> Unit, composer: s_2, changed: Int) {
        composer.Z(1155797287)
        // The bit depends on h(onBackClicked). With changed = 0: a true result gives 4, and (4 and
        // 3) != 2 holds; a false result gives 2, so the second argument to O is false.
        val flags = changed or (if (composer.h(onBackClicked)) 4 else 2)
        if (composer.O(flags and 1, (flags and 3) != 2)) {
            val insets = androidx.compose.foundation.layout.s_2.f(composer).g
            w1.k2.a(
                androidx.compose.foundation.layout.b_2.z(n2.p_2.a, insets), null,
                j2.h_2.e(-1945849022, NavigationLambdas(3, onBackClicked), composer), null, null, null, 0, false,
                null, 0.0f, 0L, 0L, 0L, 0L, 0L, bodyContent, composer, 384, 131066
            )
        } else {
            composer.R()
        }
        val scope = composer.s()
        if (scope != null) {
            // The stored lambda captures the caller's changed, not flags, so the bit added above
            // is recomputed on the next call.
            scope.d = NavigationLambdas(onBackClicked, changed, 4)
        }
    }
}
