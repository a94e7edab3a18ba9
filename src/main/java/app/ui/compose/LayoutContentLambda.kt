/*
 * Wraps one of two bar-content composables as a two-argument lambda, and which one depends on the
 * constructor used. The first constructor sets kind 1 and stores a w3.m0_2. The second sets kind 0
 * and stores an n2.s_2, so state is typed Any and cast back in invoke to the type its constructor
 * took. Kind 0 forwards every field to FeedbackOnboardingContent. Kind 1 builds a modifier from
 * the stored modifier and minHeight, obtains a LayoutPolicy, and hands three BarColors entries to
 * ContentWithLayout.
 */
package app.ui.compose

import kotlin.jvm.internal.Lambda

class LayoutContentLambda : Lambda<Unit>, Function2<androidx.compose.runtime.s_2, Int, Unit> {
    val kind: Int
    val modifier: androidx.compose.foundation.layout.m1_2
    val minHeight: Float
    val style: BarColors
    val contentModifier: j2.g_2
    val state: Any
    val content: Function2<*, *, *>
    val layoutModifier: j2.g_2

    constructor(
        modifier: androidx.compose.foundation.layout.m1_2,
        minHeight: Float,
        style: BarColors,
        contentModifier: j2.g_2,
        state: w3.m0_2,
        content: Function2<*, *, *>,
        layoutModifier: j2.g_2
    ) : super(2) {
        // Kind comes from the constructor chosen and is never passed in.
        this.kind = 1
        this.modifier = modifier
        this.minHeight = minHeight
        this.style = style
        this.contentModifier = contentModifier
        this.state = state
        this.content = content
        this.layoutModifier = layoutModifier
    }

    constructor(
        contentModifier: j2.g_2,
        state: n2.s_2,
        content: Function2<*, *, *>,
        layoutModifier: j2.g_2,
        minHeight: Float,
        modifier: androidx.compose.foundation.layout.m1_2,
        style: BarColors,
        unused: Int
    ) : super(2) {
        // This constructor always produces kind 0, whatever its trailing Int holds.
        this.kind = 0
        this.contentModifier = contentModifier
        this.state = state
        this.content = content
        this.layoutModifier = layoutModifier
        this.minHeight = minHeight
        this.modifier = modifier
        this.style = style
    }

    override fun invoke(p1: androidx.compose.runtime.s_2, p2: Int) {
        when (kind) {
            0 -> {
                val composer = p1
                // This path never reads p2; the composer and b_2.C(3079) are passed straight
                // through.
                FeedbackOnboardingContent(
                    contentModifier,
                    state as n2.s_2,
                    content,
                    layoutModifier,
                    minHeight,
                    modifier,
                    style,
                    composer,
                    androidx.compose.runtime.b_2.C(3079)
                )
            }
            else -> {
                // When the low two bits of p2 equal 2 and A() returns true, only R() runs and
                // nothing is rendered.
                if ((p2 and 3) == 2 && p1.A()) {
                    p1.R()
                } else {
                    // minHeight is the second float argument to g1_2.f, with 0 before it, applied
                    // over the modifier built from n2.p_2.a and the stored modifier.
                    val inner = androidx.compose.foundation.layout.g1_2.f(
                        eq.a_2.m(androidx.compose.foundation.layout.b_2.z(n2.p_2.a, modifier)),
                        0.0f,
                        minHeight,
                        1
                    )
                    val changed = p1.f(null)
                    var value = p1.L()
                    // A new LayoutPolicy is created and handed to i0 when f(null) returns true or
                    // L() returns l_2.a; otherwise the object L() returned is used as is.
                    if (changed || value === androidx.compose.runtime.l_2.a) {
                        value = LayoutPolicy()
                        p1.i0(value)
                    }
                    val measured = value as LayoutPolicy
                    // navigationIconColor, titleColor and actionIconColor fill, in that order, the
                    // three arguments that follow the LayoutPolicy.
                    val actionCallback = style.navigationIconColor
                    val state = style.titleColor
                    val imageResource = style.actionIconColor
                    // This cast matches the w3.m0_2 that the kind-1 constructor stored.
                    val textStyle = this.state as w3.m0_2
                    // The same h_2.e value fills both of the following parameters.
                    val colorList = androidx.compose.foundation.layout.h_2.e
                    ContentWithLayout(
                        inner,
                        measured,
                        actionCallback,
                        state,
                        imageResource,
                        contentModifier,
                        textStyle,
                        colorList,
                        colorList,
                        content,
                        layoutModifier,
                        p1,
                        113246208,
                        3126
                    )
                }
            }
        }
    }
}
