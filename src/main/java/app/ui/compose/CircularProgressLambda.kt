/*
 * Draws a circular progress indicator as two arcs: a full 360° track in `color`, then a sweep arc
 * whose start angle and length come from four animated states. The two constructors take the same
 * values in a different parameter order and differ only in the `mode` they set. Mode 0 draws
 * through IndicatorDrawing and reads rotation as a Float. Mode 1 draws through ArcDrawing and
 * truncates rotation to an Int first. Each invocation reads every state again, so the arcs always
 * follow the states' current values.
 */
package app.ui.compose

import androidx.compose.runtime.State
import animation.AnimatedState
import drawing.DrawScopeHolder
import drawing.StrokeHolder
import kotlin.jvm.internal.Lambda
import progress.ArcDrawing

class CircularProgressLambda : Lambda<Any?>, Function1<Any?, Any?> {
    /**
     * Selects the drawing branch in invoke: 0 for the IndicatorDrawing path and any other value
     * for the ArcDrawing path.
     */
    val mode: Int
    val color: Long
    val sweepColor: StrokeHolder
    val stroke: Float
    val strokeWidth: Long
    val rotation: State<*>
    val progressEnd: State<*>
    val progressStart: State<*>
    val baseOffset: State<*>

    constructor(
        color: Long,
        sweepColor: StrokeHolder,
        stroke: Float,
        strokeWidth: Long,
        rotation: AnimatedState,
        progressEnd: AnimatedState,
        progressStart: AnimatedState,
        baseOffset: AnimatedState
    ) : super(1) {
        // This constructor always selects the ArcDrawing branch.
        this.mode = 1
        this.color = color
        this.sweepColor = sweepColor
        this.stroke = stroke
        this.strokeWidth = strokeWidth
        this.rotation = rotation
        this.progressEnd = progressEnd
        this.progressStart = progressStart
        this.baseOffset = baseOffset
    }

    constructor(
        color: Long,
        sweepColor: StrokeHolder,
        rotation: AnimatedState,
        progressEnd: AnimatedState,
        progressStart: AnimatedState,
        baseOffset: AnimatedState,
        stroke: Float,
        strokeWidth: Long
    ) : super(1) {
        // This constructor always selects the IndicatorDrawing branch.
        this.mode = 0
        this.color = color
        this.sweepColor = sweepColor
        this.rotation = rotation
        this.progressEnd = progressEnd
        this.progressStart = progressStart
        this.baseOffset = baseOffset
        this.stroke = stroke
        this.strokeWidth = strokeWidth
    }

    override fun invoke(p: Any?): Any? {
        when (mode) {
            0 -> {
                val dr =
                    p as DrawScopeHolder
                // The track circle is drawn first, so the sweep arc drawn afterwards lies on top
                // of it.
                IndicatorDrawing.drawArc(
                    dr, 0f, 360f, color, sweepColor)
                // Each unit of rotation turns the arc by 216°, wrapped into one turn; for example,
                // rotation 2.5 gives 540 % 360 = 180.
                val nx  = (rotation.value as Number).toFloat() * 216.0f % 360.0f
                val end = (progressEnd.value as Number).toFloat()
                // The sweep length is the distance between start and end regardless of their
                // order; for example, start 30 and end 10 give 20.
                val kn   = Math.abs(end - (progressStart.value as Number).toFloat())
                val mk     = (baseOffset.value as Number).toFloat() + (nx + -90.0f)
                // The start angle is progressStart + baseOffset + rotation angle − 90; for
                // example, 10 + 20 + 180 − 90 = 120.
                val kd      = (progressStart.value as Number).toFloat() + mk
                // Extra start angle so the stroke cap does not overlap the arc start
                val ly =
                    if (sweepColor.cap == 0) 0f
                    else stroke / (IndicatorDrawing.Diameter / 2) * 57.29578f / 2.0f
                // When start equals end, the length is clamped to 0.1°, so a sliver is still drawn
                // rather than nothing.
                IndicatorDrawing.drawArc(
                    dr, kd + ly, Math.max(kn, 0.1f),
                    strokeWidth, sweepColor)
            }
            else -> {
                val sb =
                    p as DrawScopeHolder
                ArcDrawing.drawArc(sb, 0f, 360f, color, sweepColor)
                // Unlike mode 0, rotation is truncated before scaling: 2.7 becomes 2, giving 432 %
                // 360 = 72.
                val lv   = (rotation.value as Number).toInt() * 216.0f % 360.0f
                val end = (progressEnd.value as Number).toFloat()
                val ii = Math.abs(end - (progressStart.value as Number).toFloat())
                val mk2    = (baseOffset.value as Number).toFloat() + (lv + -90.0f)
                val fr      = (progressStart.value as Number).toFloat() + mk2
                // Extra start angle so the stroke cap does not overlap the arc start
                val nh =
                    if (sweepColor.cap == 0) 0f
                    else stroke / (ArcDrawing.Diameter / 2) * 57.29578f / 2.0f
                // The start sum and the cap offset are added in the other order here, but the
                // result is the same as in mode 0.
                ArcDrawing.drawArc(sb, nh + fr, Math.max(ii, 0.1f), strokeWidth, sweepColor)
            }
        }
        return Unit
    }
}
