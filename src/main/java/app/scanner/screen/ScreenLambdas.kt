/*
 * One class serves as many one-argument lambdas, with variant picking the body, so a single
 * instance can be passed as a transition offset, navigation options block, semantics block, layer
 * block, settings block or modifier step. Each branch casts its argument to the type it needs, so
 * a caller must pair a variant with the matching argument type or the cast throws
 * ClassCastException. Several variants share a body: 7, 11, 16, 23 and 24 hide a node from
 * accessibility, 6, 8, 9 and 10 negate an Int, 12 and 14 rotate a layer, and 13 and 15 mark a
 * heading.
 */
package app.scanner.screen

import androidx.compose.foundation.layout.g1_2
import app.animation.Transitions
import app.graphics.LayerScope
import app.modifier.UiModifier
import app.motion.OffsetFunctions
import app.navigation.NavigateOptions
import app.semantics.SemanticsHiding
import app.semantics.SemanticsReceiver
import app.semantics.SemanticsSetters
import app.serialization.JsonSettings
import com.talsarex.scanner.ui.navigation.StoreDestination
import com.journeyapps.barcodescanner.DecoratedBarcodeView

// Shared single-argument lambdas; the body is chosen by variant.
class ScreenLambdas(@JvmField val variant: Int) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        when (variant) {
            0 -> return Transitions.slideIn(OffsetFunctions(29))
            1 -> return Transitions.slideOut(OffsetFunctions(29))
            // The offset lambda here is variant 10, which negates its input, so an input of 300
            // becomes -300.
            2 -> return Transitions.slideIn(ScreenLambdas(10))
            // Variant 8 applies the same negation for the slide-out.
            3 -> return Transitions.slideOut(ScreenLambdas(8))
            4 -> return Transitions.slideIn(OffsetFunctions(29))
            5 -> {
                // Pop up to the onboarding destination (inclusive) and navigate as single top
                val options = value as NavigateOptions
                val onboarding = StoreDestination.Onboarding
                options.popUpToRoute = onboarding
                options.popUpToId = -1
                options.inclusive = true
                options.saveState = false
                options.launchSingleTop = true
                return Unit
            }
            // A null or non-Int argument throws on the cast. Negating Int.MIN_VALUE overflows and
            // yields Int.MIN_VALUE again.
            6 -> return -(value as Int)
            7 -> {
                SemanticsHiding.invisibleToUser(value as SemanticsReceiver)
                return Unit
            }
            8 -> return -(value as Int)
            9 -> return -(value as Int)
            10 -> return -(value as Int)
            11 -> {
                SemanticsHiding.invisibleToUser(value as SemanticsReceiver)
                return Unit
            }
            12 -> {
                (value as LayerScope).setRotation(180.0f)
                return Unit
            }
            13 -> {
                SemanticsSetters.heading(value as SemanticsReceiver)
                return Unit
            }
            14 -> {
                (value as LayerScope).setRotation(180.0f)
                return Unit
            }
            15 -> {
                SemanticsSetters.heading(value as SemanticsReceiver)
                return Unit
            }
            16 -> {
                SemanticsHiding.invisibleToUser(value as SemanticsReceiver)
                return Unit
            }
            17 -> return com.modiface.mfemakeupkit.utils.c_2.a_2.g(value as Double)
            18 -> return com.modiface.mfemakeupkit.utils.c_2.a_2.i(value as Double)
            19 -> return com.modiface.mfemakeupkit.utils.c_2.a_2.j(value as Double)
            20 -> return com.modiface.mfemakeupkit.utils.c_2.a_2.f(value as Double)
            21 -> return com.modiface.mfemakeupkit.utils.c_2.a_2.h(value as Double)
            22 -> {
                val settings = value as JsonSettings
                // Only these two flags are set on the receiver, so every other setting keeps
                // whatever value it already had.
                settings.ignoreUnknownKeys = true
                settings.isLenient = true
                return Unit
            }
            23 -> {
                SemanticsHiding.invisibleToUser(value as SemanticsReceiver)
                return Unit
            }
            24 -> {
                SemanticsHiding.invisibleToUser(value as SemanticsReceiver)
                return Unit
            }
            25 -> {
                // Tests match the tag string exactly, so renaming it breaks any lookup by that
                // tag.
                SemanticsSetters.testTag(value as SemanticsReceiver, "scanner_manual_input_button")
                return Unit
            }
            26 -> {
                val receiver = value as SemanticsReceiver
                SemanticsHiding.invisibleToUser(receiver)
                // Both calls act on the same receiver, so the node stays findable by its test tag
                // while being hidden from accessibility.
                SemanticsSetters.testTag(receiver, "scanner_screen")
                return Unit
            }
            27 -> return g1_2.b(value as UiModifier, 1.0f)
            28 -> return g1_2.j(value as UiModifier, 0)
            else -> {
                // Every variant not listed above, including 29 and higher or any negative value,
                // lands here and requires a DecoratedBarcodeView argument.
                val view = value as DecoratedBarcodeView
                view.a.c()
                return Unit
            }
        }
    }
}
