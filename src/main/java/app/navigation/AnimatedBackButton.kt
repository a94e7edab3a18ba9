/*
 * Draws the back arrow that NavigationRow passes as content to the androidx.compose.animation call
 * that shows its previous arrow. invoke builds one modifier chain in order: f0.f_2.K on the
 * modifier companion, g1_2.j with 48, the focusRequester, backgroundColor with RectangleShape, and
 * a click step driven by a remembered IndexClick. It then emits one layout node whose measure
 * policy comes from Alignment.Center, and runs a 24 dp back-arrow Icon tinted with tint inside it.
 * NavigationRow hands the same focusRequester object to its AccessibilityFocusEffect.
 */
package app.navigation

import app.ui.compose.L
import app.ui.compose.S
import app.ui.compose.b0
import app.ui.compose.k
import app.ui.compose.l
import app.ui.compose.l0
import app.ui.compose.q
import androidx.compose.foundation.layout.g1_2
import androidx.compose.foundation.layout.n_2
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import clicks.IndexClick
import com.pictime.nocibe.R
import androidx.compose.ui.layout.MeasurePolicy
import n2.p_2
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.RectangleShape

/**
 * All six values come from NavigationRow: backgroundColor and tint are the AppColors navigation
 * colors, index and onClick build the click handler, and contentDescription is spoken for the
 * icon.
 */
class AnimatedBackButton(
    val focusRequester: FocusRequester,
    val backgroundColor: Long,
    val index: Int,
    val onClick: kotlin.Function1<Int, Unit>,
    val contentDescription: String,
    val tint: Long,
) : kotlin.Function3<AnimatedVisibilityScope, androidx.compose.runtime.Composer, Int, Unit> {

    override fun invoke(scope: AnimatedVisibilityScope, composer: androidx.compose.runtime.Composer, flags: Int) {
        val modifierCompanion = p_2.a
        val modifier = androidx.compose.ui.focus.a_2.b(
            g1_2.j(
                f0.f_2.K(
                    modifierCompanion,
                    0L,
                    2f,
                    0.0f,
                    null,
                    composer,
                    390,
                    13,
                ),
                48f,
            ),
            focusRequester,
        )

        val shape = RectangleShape
        val backgroundModifier = androidx.compose.foundation.a_2.a(modifier, backgroundColor, shape)
        // Both keys are checked before the slot is read, so a new index or a new onClick instance
        // replaces the stored IndexClick; otherwise the instance from the last composition is
        // reused and the click step gets the same object.
        val clickChanged = composer.changed(index) or composer.changed(onClick)
        var clickHandler = composer.L()
        if (clickChanged || clickHandler === androidx.compose.runtime.l_2.a) {
            clickHandler = IndexClick(index, onClick)
            composer.updateRememberedValue(clickHandler)
        }
        @Suppress("UNCHECKED_CAST")
        val clickableModifier = androidx.compose.foundation.a_2.e(
            backgroundModifier,
            null,
            clickHandler as kotlin.Function0<Unit>,
            7,
        )

        val measurePolicy: MeasurePolicy = n_2.d(Alignment.Center, false)
        val compoundHash = androidx.compose.runtime.b_2.s(composer).hashCode()
        val localMap: CompositionLocalMap = composer.l()
        val materializedModifier = n2.a_2.c(composer, clickableModifier)
        val constructor = l3.i_2.b
        composer.b0()
        if (composer.S) {
            composer.k(constructor)
        } else {
            composer.l0()
        }
        androidx.compose.runtime.b_2.z(composer, measurePolicy, l3.i_2.f)
        androidx.compose.runtime.b_2.z(composer, localMap, l3.i_2.e)
        val setCompoundHash = l3.i_2.i
        // The compound hash is written only when composer.S is set or the value read back differs
        // from compoundHash.
        if (composer.S || composer.L() != compoundHash) {
            q9.a_2.s(compoundHash, composer, compoundHash, setCompoundHash)
        }
        androidx.compose.runtime.b_2.z(composer, materializedModifier, l3.i_2.c)

        // The icon is sized 24 inside the 48 box; a composable lambda runs on this composer.
        val iconContent: @Composable () -> Unit = {
            Icon(painterResource(R.drawable.ic_arrow_back), contentDescription, Modifier.size(24.dp), Color(tint))
        }
        @Suppress("UNCHECKED_CAST")
        (iconContent as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 0)
        // This call comes after the icon content, so the Icon is emitted between the node calls
        // above and this one.
        composer.q(true)
    }
}
