/*
 * Maps an integer case id to one of many unrelated single-argument actions, picking the branch in
 * invoke by caseId on every call. Each branch first casts p1 to the type that branch expects, so a
 * wrong argument type fails with a cast exception before any work happens. Branches either run a
 * side effect and return Unit or build and return a value. Instances hold no state besides caseId,
 * so one instance can be reused across calls.
 */
package app.dispatch

import app.dispatch.a2_2
import app.dispatch.b2_2
import app.dispatch.j2_2
import app.dispatch.n_2
import app.dispatch.o_2
import app.dispatch.q_2
import android.content.Context
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import analysis.weights.EanValidator
import app.sylarex.nav.WithoutIntroOverlayScreen
import com.talsarex.main.payment.PaymentPlugin
import content.ContentViewUseCaseImpl
import transition.OffsetFunction

class ScreenActionFunction(@JvmField val caseId: Int) : Function1<Any?, Any?> {

    /**
     * The source argument is ignored; every instance built this way runs case 6.
     */
    constructor(source: j4.e_2) : this(6)

    override fun invoke(p1: Any?): Any? {
        return when (caseId) {
            0 -> {
                (p1 as l3.k0_2).b()
                Unit
            }
            // Cases 1, 2, 7, 15 and 21 only check the argument's type and do nothing else, so they
            // throw when given the wrong type and otherwise return Unit.
            1 -> {
                p1 as j3.z0_2
                Unit
            }
            2 -> {
                p1 as Long
                Unit
            }
            3 -> {
                val composer = p1 as androidx.compose.runtime.CompositionLocalMap
                o_2.a
                val effectContext = AndroidCompositionLocals_androidKt.b
                // All three lookups read from the same composition local map, so their values must
                // be provided where this runs.
                val context = androidx.compose.runtime.b_2.w(composer, effectContext) as Context
                val extracted = androidx.compose.runtime.b_2.w(composer, m3.i1_2.h) as j4.c_2
                val replayers = androidx.compose.runtime.b_2.w(composer, b2_2.a) as a2_2?
                if (replayers == null) null else n_2(context, extracted, replayers.a, replayers.b)
            }
            4 -> {
                val scope = p1 as t3.k
                val value = t3.g_2.b
                val key = t3.t_2.c
                key.a(scope, value)
                Unit
            }
            5 -> {
                val number = p1 as Int
                j2_2(number)
            }
            // This branch never returns normally: it always throws whatever q_2.e builds from p1.
            6 -> throw q_2.e(p1)
            7 -> {
                p1 as w8.m0_2
                Unit
            }
            8 -> PaymentPlugin.configureJson(p1 as zy.f_2)
            9 -> {
                val string = p1 as String
                EanValidator(string)
            }
            10 -> {
                val string = p1 as String
                // The empty check comes first, so hy.l_2.Y0 is never called on an empty string,
                // which returns true.
                string.isEmpty() || Character.isDigit(hy.l_2.Y0(string))
            }
            11 -> {
                val scope = p1 as t3.k
                t3.w_2.a(scope)
                Unit
            }
            12 -> {
                val action = p1 as w8.m0_2
                WithoutIntroOverlayScreen
                w8.m0_2.a(action, "skin_analysis_without_intro_overlay")
                Unit
            }
            // Case 13 does exactly the same as case 11.
            13 -> {
                val scope = p1 as t3.k
                t3.w_2.a(scope)
                Unit
            }
            14 -> {
                val scope = p1 as t3.k
                t3.v_2.i(scope, "instore_question_yes_radio")
                Unit
            }
            15 -> {
                p1 as t3.k
                Unit
            }
            16 -> {
                val scope = p1 as t3.k
                t3.v_2.i(scope, "instore_question_location_checkbox")
                Unit
            }
            17 -> {
                val scope = p1 as t3.k
                t3.v_2.g(scope, 1)
                Unit
            }
            18 -> {
                val scope = p1 as t3.k
                t3.v_2.b(scope)
                t3.v_2.i(scope, "instore_question_image")
                Unit
            }
            // Case 19 repeats case 18 step for step: b is called before the image tag is applied.
            19 -> {
                val scope = p1 as t3.k
                t3.v_2.b(scope)
                t3.v_2.i(scope, "instore_question_image")
                Unit
            }
            20 -> {
                val scope = p1 as t3.k
                t3.v_2.i(scope, "instore_question_no_radio")
                Unit
            }
            21 -> {
                p1 as t3.k
                Unit
            }
            22 -> {
                val composer = p1 as androidx.compose.runtime.CompositionLocalMap
                val effectContext = AndroidCompositionLocals_androidKt.b
                val context = androidx.compose.runtime.b_2.w(composer, effectContext) as Context
                val pm = context.packageManager
                // The leanback feature is reported by TV devices, so TVs get c1.e_2.b and all
                // other devices c1.b_2.c.
                val isLeanback =
                    pm.hasSystemFeature("android.software.leanback")
                val effect: Any = if (!isLeanback) {
                    c1.b_2.c
                } else {
                    c1.e_2.b
                }
                effect
            }
            23 -> {
                val params = p1 as f3.r_2
                // Case 23 accepts every argument of the right type and always returns true.
                true
            }
            24 -> {
                val params = p1 as f3.r_2
                // Returns false only when params.i equals 2; for example 0, 1 or 3 all give true.
                params.i != 2
            }
            25 -> {
                val scope = p1 as x0.l_2
                val pulse = OffsetFunction(29)
                x0.x_2.g(pulse)
            }
            // Case 26 is identical to case 25; case 27 differs only by calling h instead of g.
            26 -> {
                val scope = p1 as x0.l_2
                val pulse = OffsetFunction(29)
                x0.x_2.g(pulse)
            }
            27 -> {
                val scope = p1 as x0.l_2
                val pulse = OffsetFunction(29)
                x0.x_2.h(pulse)
            }
            28 -> {
                val scope = p1 as x0.l_2
                val step = ContentViewUseCaseImpl(6)
                x0.x_2.h(step)
            }
            else -> {
                val scope = p1 as x0.l_2
                val placeholder = ContentViewUseCaseImpl(9)
                x0.x_2.g(placeholder)
            }
        }
    }
}
