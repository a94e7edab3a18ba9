package app.navigation

import app.ui.compose.p1_2
import androidx.compose.foundation.layout.g1_2
import androidx.compose.foundation.layout.n_2
import androidx.compose.runtime.CompositionLocalMap as r1_2
import clicks.IndexClick
import com.pictime.nocibe.R
import j3.p0_2
import l3.b0_2
import n2.p_2
import s2.q_2
import u2.g0_2
import x0.o_2

/**
 * Content for the previous arrow: a focusable, clickable box filled with backgroundColor that
 * shows a back icon tinted with tint.
 */
class AnimatedBackButton(
    val focusRequester: q_2,
    val backgroundColor: Long,
    val index: Int,
    val onClick: kotlin.Function1<Int, Unit>,
    val contentDescription: String,
    val tint: Long,
) : kotlin.Function3<o_2, androidx.compose.runtime.Composer, Int, Unit> {

    override fun invoke(scope: o_2, composer: androidx.compose.runtime.Composer, flags: Int) {
        val modifierCompanion = p_2.a
        // The effect in NavigationRow holds this same focusRequester, so it can move focus onto
        // this button.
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

        val shape = g0_2.a
        val backgroundModifier = androidx.compose.foundation.a_2.a(modifier, backgroundColor, shape)
        // The handler is rebuilt when index or onClick changes, so a click always reports the
        // current index.
        val clickChanged = composer.changed(index) or composer.changed(onClick)
        var clickHandler = composer.rememberedValue()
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

        val measurePolicy: p0_2 = n_2.d(n2.c_2.h, false)
        val compoundHash = androidx.compose.runtime.b_2.s(composer).hashCode()
        val localMap: r1_2 = composer.currentCompositionLocalMap
        val materializedModifier = n2.a_2.c(composer, clickableModifier)
        val constructor: b0_2 = l3.i_2.b
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        androidx.compose.runtime.b_2.z(composer, measurePolicy, l3.i_2.f)
        androidx.compose.runtime.b_2.z(composer, localMap, l3.i_2.e)
        val setCompoundHash: l3.h_2 = l3.i_2.i
        if (composer.inserting || composer.rememberedValue() != compoundHash) {
            q9.a_2.s(compoundHash, composer, compoundHash, setCompoundHash)
        }
        androidx.compose.runtime.b_2.z(composer, materializedModifier, l3.i_2.c)

        val icon: y2.c_2 = mz.d_2.A(R.drawable.ic_arrow_back, 0, composer)
        val iconModifier = g1_2.j(modifierCompanion, 24f)
        // 384 (0x180) marks iconModifier, the third slot, as static. The icon is sized 24f inside
        // the 48f box.
        p1_2.a(icon, contentDescription, iconModifier, tint, composer, 384, 0)
        // This closes the box node opened above, including the icon.
        composer.endNode()
    }
}
