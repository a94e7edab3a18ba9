/*
 * Runs one of four unrelated bodies chosen by caseIndex. Case 0 derives an offset and, when one
 * exists, writes results into three Ref holders. Case 1 draws through w2.d_2.z at a clamped,
 * pixel-aligned x position. Case 2 adds four feedback destinations to a navigation graph builder,
 * and any other index copies the captures into the input object. The five untyped captures are
 * cast by position only when invoke runs, so captures built for one index throw ClassCastException
 * under another.
 */
package app.ui

import com.talsarex.feedback.navigation.FeedbackDestinations
import kotlin.jvm.internal.Ref

// Shared lambda body; caseIndex selects which captured values are used and how.
class FeedbackNavLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val caseIndex: Int,
) : (Any?) -> Any? {
    /**
     * Case 0 returns a Boolean and the rest return Unit; any index other than 0, 1 or 2, negatives
     * included, takes the else branch.
     */
    override fun invoke(input: Any?): Any?  {
        return when (caseIndex) {
            0 -> {
                val delta = input as Float
                val offset = c1.z0_2.f((first as c1.z0_2).f as ky.h_2)
                // With a null offset no holder is written and false is returned, so the holders
                // keep their previous values.
                if (offset != null) {
                    first.g(offset)
                    // These bare casts only smart-cast the captures for the following lines; the
                    // ObjectRef's type argument is not checked at runtime.
                    second as Ref.ObjectRef<c1.t0_2>
                    second.element = second.element.a(offset)
                    third as Ref.FloatRef
                    fourth as c1.y1

                    // Derived from the element just replaced above, so it reflects this offset
                    // rather than the previous one.
                    val effectiveVelocity = fourth.g(fourth.e(second.element.a))
                    third.element = effectiveVelocity
                    // Stores the negation of c1.s0.a on the difference; for example, a derived
                    // value of 5 and an input of 3 pass 2.
                    val isCanceled = !c1.s0.a(effectiveVelocity - delta)
                    fifth as Ref.BooleanRef
                    val newVal = isCanceled
                    fifth.element = newVal
                }
                return offset != null
            }
            1 -> {
                val drawScope = input as l3.k0_2
                val canvasBounds = (first as t1.f_2).c
                drawScope.b()
                // A value of exactly 0f skips all the drawing below, though drawScope.b() has
                // already run.
                val radius = canvasBounds.j()
                if (radius != 0f) {
                    val textSize = (third as b4.a0_2).b
                    val horizontalAlignment = w3.l0_2.c
                    val textPadding = second as b4.t_2
                    // shr 32 keeps the high half of the packed Long, and toInt passes those raw
                    // bits on as an Int, not as a converted float.
                    val textOffset = textPadding.b((textSize shr 32).toInt())
                    val validCheckBounds = (fourth as k1.w0_2).d()
                    // A null result or a null a field falls back to a zero rectangle, which places
                    // the circle from x = 0.
                    val safeBounds = validCheckBounds?.a?.c(textOffset)
                        ?: t2.c_2(0f, 0f, 0f, 0f)
                    // Rounded down and kept at least 1: 2.7 gives 2 and 0.4 gives 1.
                    var circleSize = Math.floor(drawScope.d0(k1.h1_2.a).toDouble()).toFloat()
                    if (circleSize < 1.0f) circleSize = 1.0f
                    val halfCircleSize = circleSize / 2
                    var safeCircleX = safeBounds.a + halfCircleSize
                    val circleXLimit = Float.fromBits((drawScope.a.j() shr 32).toInt()) - halfCircleSize
                    // The lower clamp runs last, so when the limit is below halfCircleSize the
                    // result is halfCircleSize; with a limit of 98, an x of 100 becomes 98.
                    if (safeCircleX > circleXLimit) safeCircleX = circleXLimit
                    if (safeCircleX < halfCircleSize) safeCircleX = halfCircleSize
                    // Odd sizes land on a half pixel and even sizes on a whole one: size 3 at x
                    // 10.2 gives 10.5, and size 4 at x 10.6 gives 11.
                    val centerTopY = if (circleSize.toInt() % 2 == 1) {
                        Math.floor(safeCircleX.toDouble()).toFloat() + 0.5f
                    } else {
                        Math.rint(safeCircleX.toDouble()).toFloat()
                    }
                    // Packs the x bits into the high 32 bits and safeBounds.b into the low 32; the
                    // mask keeps the sign extension of the low Int out of the high half.
                    val stepRawBits =
                        (((centerTopY.toRawBits().toLong() shl 32) or (safeBounds.b.toRawBits()
                            .toLong() and 4294967295L)))
                    // Same x value, paired with safeBounds.d.
                    val switchContent =
                        (((centerTopY.toRawBits().toLong() shl 32) or
                                (safeBounds.d.toRawBits().toLong() and 4294967295L)))
                    w2.d_2.z(
                        drawScope,
                        fifth as u2.m0_2,
                        stepRawBits,
                        switchContent,
                        circleSize,
                        radius,
                        432
                    )
                }
                return Unit
            }
            // Adds Onboarding, Form, ErrorSendingFeedback and SuccessSendingFeedback in that
            // order. Each gets the same steps: four transitions, a composable body, a navigator
            // fetched from builder.g, then the finished destination passed to builder.d.
            2 -> {
                val hostState = first as tc.d_2
                val navController = second as androidx.navigation.NavController
                val action = third as () -> Unit
                val state = fourth as androidx.compose.runtime.MutableState<*>
                val formModel = fifth as qf.g_2
                val builder = input as w8.g0_2

                val onboardingEnter = k1.j1_2(20)
                val onboardingExit = k1.j1_2(21)
                val onboardingPopEnter = k1.j1_2(22)
                val onboardingPopExit = k1.j1_2(23)
                val onboardingBody = jg.d_2(hostState, navController, action, state)
                val onboardingContent = androidx.compose.runtime.internal.composableLambdaInstance(207811368, true, onboardingBody)
                val navigatorProvider = builder.g
                val onboardingNavigator = navigatorProvider.b(e0.e_2.J(y8.i_2::class.java)) as y8.i_2
                val onboardingRoute = FeedbackDestinations.Onboarding::class
                val onboardingDestination = y8.j(onboardingNavigator, onboardingRoute, onboardingContent)
                // The transition fields are set before builder.d adds the destination.
                onboardingDestination.i = onboardingEnter
                onboardingDestination.j = onboardingExit
                onboardingDestination.k = onboardingPopEnter
                onboardingDestination.l = onboardingPopExit
                builder.d(onboardingDestination)

                val formEnter = k1.j1_2(24)
                val formExit = k1.j1_2(25)
                val formPopEnter = k1.j1_2(26)
                val formPopExit = k1.j1_2(27)
                // The trailing 1, 2 and 0 are the only difference among the three pf.a_2 bodies
                // that share the same captures.
                val formBody = pf.a_2(formModel, navController, action, state, 1)
                val formContent = androidx.compose.runtime.internal.composableLambdaInstance(-1660263841, true, formBody)
                val formNavigator = navigatorProvider.b(e0.e_2.J(y8.i_2::class.java)) as y8.i_2
                val formRoute = FeedbackDestinations.Form::class
                val formDestination = y8.j(formNavigator, formRoute, formContent)
                formDestination.i = formEnter
                formDestination.j = formExit
                formDestination.k = formPopEnter
                formDestination.l = formPopExit
                builder.d(formDestination)

                val errorEnter = k1.j1_2(28)
                // Unlike the other blocks, this one mixes a k1.j1_2 enter transition with pf.c_2
                // for the other three.
                val errorExit = pf.c_2(3)
                val errorPopEnter = pf.c_2(8)
                val errorPopExit = pf.c_2(11)
                val errorBody = pf.a_2(formModel, navController, action, state, 2)
                val errorContent = androidx.compose.runtime.internal.composableLambdaInstance(-1438352160, true, errorBody)
                val errorNavigator = navigatorProvider.b(e0.e_2.J(y8.i_2::class.java)) as y8.i_2
                val errorRoute = FeedbackDestinations.ErrorSendingFeedback::class
                val errorDestination = y8.j(errorNavigator, errorRoute, errorContent)
                errorDestination.i = errorEnter
                errorDestination.j = errorExit
                errorDestination.k = errorPopEnter
                errorDestination.l = errorPopExit
                builder.d(errorDestination)

                val successEnter = pf.c_2(12)
                val successExit = pf.c_2(13)
                val successPopEnter = pf.c_2(14)
                val successPopExit = pf.c_2(15)
                val successBody = pf.a_2(formModel, navController, action, state, 0)
                val successContent = androidx.compose.runtime.internal.composableLambdaInstance(-1216440479, true, successBody)
                val successNavigator = navigatorProvider.b(e0.e_2.J(y8.i_2::class.java)) as y8.i_2
                val successRoute = FeedbackDestinations.SuccessSendingFeedback::class
                val successDestination = y8.j(successNavigator, successRoute, successContent)
                successDestination.i = successEnter
                successDestination.j = successExit
                successDestination.k = successPopEnter
                successDestination.l = successPopExit
                builder.d(successDestination)
                return Unit
            }
            else -> {
                val fieldValue = first as b4.a0_2
                val owner = second as t1.b_2
                val mapping = third as b4.n_2
                val settings = fourth as c1.g_2
                val callback = fifth as (Any?) -> Unit
                val target = input as t1.m_2
                // When owner.a is null, e, f and g are all set to null.
                val node = owner.a
                target.h = fieldValue
                target.i = mapping
                target.c = settings
                target.d = callback
                target.e = node?.s
                target.f = node?.t
                target.g = if (node != null) l3.f_2.i(node, m3.i1_2.s) as m3.k2 else null
                return Unit
            }
        }
    }
}
