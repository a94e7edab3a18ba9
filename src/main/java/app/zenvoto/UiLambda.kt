/*
 * A single (Any?) -> Any? whose kind chooses one of four reactions, each combining the target and
 * flag fixed at construction with the call's argument. Kind 0 handles a consent result for
 * ZenvotoSetup. Kind 1 syncs a MutableState from an animation state. Kind 2 forwards the inverted
 * flag to a callback, and any other kind draws an outlined shape with a diagonal line.
 */
package app.zenvoto

import androidx.compose.runtime.MutableState
import app.animation.AnimationState
import app.animation.OffState
import app.animation.OnState
import kotlinx.coroutines.launch
import app.density.Density
import app.dispatch.SuspendTask
import app.drawing.DrawScope
import app.drawing.Fill
import app.drawing.Stroke
import app.graphics.Colors
import app.settings.logError
import app.theme.AppColors

class UiLambda(
    private val flag: Boolean,
    private val target: Any?,
    private val kind: Int
) : (Any?) -> Any? {

    constructor(target: Any?, flag: Boolean, kind: Int) : this(flag, target, kind)

    override fun invoke(s: Any?): Any {
        return when (kind) {
            0 -> {
                val setup = target as ZenvotoSetup
                val t = s as Throwable?
                val consent = flag
                // Handlers are registered and the SuspendTask is launched only when flag is true
                // and no Throwable arrived. A Throwable is logged whatever the flag is.
                if (consent && t == null) {
                    setup.setupZenvotoEventHandlerUseCase.registerEventHandlers()
                    setup.coroutineScope.launch(block = SuspendTask(setup, null, 18))
                }
                if (t != null) {
                    logError("HandleZenvotoConsentChangeUseCase", t)
                }
                Unit
            }
            1 -> {
                val state = target as MutableState<Any?>
                val currentAnimationState = s as AnimationState
                val enabled = flag
                val isOff =
                    !enabled && currentAnimationState == OffState
                val isOn =
                    enabled && currentAnimationState == OnState

                // The state is written unless the animation already matches flag, meaning OffState
                // with flag false or OnState with flag true.
                if (!isOff && !isOn) {
                    state.value = currentAnimationState.value()
                }
                Unit
            }
            2 -> {
                val callback = target as (Any?) -> Any?
                s as Boolean
                // The Boolean argument is only type-checked; the callback always receives the
                // opposite of the stored flag.
                callback.invoke(!flag)
                Unit
            }
            else -> {
                val density = target as Density
                val drawScope = s as DrawScope
                // One density unit in pixels sets both the outline stroke width and the line
                // thickness.
                val customSize = density.toPx(1)
                drawScope.drawShape(color = Colors.background, style = Fill)
                drawScope.drawShape(
                    color = if (flag) AppColors.selected else AppColors.unselected,
                    style = Stroke(customSize)
                )
                val progressColour =
                    if (flag) AppColors.selected else AppColors.unselected
                // A packed offset holds x in the high 32 bits and y in the low 32 bits of a Long;
                // (0f, 0f) packs to 0L, the top-left corner.
                val progressStart =
                    (java.lang.Float.floatToRawIntBits(0.0f).toLong() shl 32) or
                            (java.lang.Float.floatToRawIntBits(0.0f).toLong() and 0xFFFFFFFFL)
                // Line end at the bottom-right corner: (width, height) packed into one Long
                val width = java.lang.Float.intBitsToFloat((drawScope.size shr 32).toInt())
                val height = java.lang.Float.intBitsToFloat((drawScope.size and 0xFFFFFFFFL).toInt())
                // Uses the same layout as size, so for a 100×50 area the line runs from (0,0) to
                // (100,50).
                val progressEnd =
                    (java.lang.Float.floatToRawIntBits(height).toLong() and 0xFFFFFFFFL) or
                            (java.lang.Float.floatToRawIntBits(width).toLong() shl 32)
                drawScope.drawLine(
                    progressColour,
                    progressStart,
                    progressEnd,
                    customSize
                )
                Unit
            }
        }
    }
}
