/*
 * Drives stretch overscroll for a scrollable area through Android EdgeEffect objects kept in
 * EdgeEffects. updateSize records the layout size and sizes every effect to match. The pull
 * methods turn a drag offset into a fraction of that size, feed it to the matching edge and return
 * pixels. applyFling lets active edges take velocity first, hands the rest to the caller's fling,
 * then absorbs what is left over and releases the edges. Behaviour splits at API 31 (S), where
 * pulls report the distance actually applied and effects expose their current stretch. Redraw
 * requests go through resetOffset, which writes offsetState only while canUpdate is true.
 */
package app.dispatch

import android.content.Context
import android.os.Build
import android.widget.EdgeEffect
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.center
import androidx.compose.ui.geometry.isUnspecified
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Velocity
import kotlin.math.roundToInt
import node.NodeDelegate
import pointer.PointerInputNodes

internal class StretchOverscrollState(
    context: Context,
    density: Density,
    color: Color,
    overscrollConfig: androidx.compose.foundation.layout.x0_2,
) {
    val density: Density = density

    /**
     * The last known pointer position. While it is Unspecified, getDistanceRatio falls back to the
     * centre of the container.
     */
    var accumulatedOffset: Offset = Offset.Unspecified

    val edgeEffects: EdgeEffects = EdgeEffects(context, color.toArgb())

    /**
     * Only Unit is ever written here. Each write goes through the state policy f and carries no
     * data of its own.
     */
    val offsetState = androidx.compose.runtime.MutableState(Unit, androidx.compose.runtime.w0_2.f)

    /**
     * Gates resetOffset: while false, reset requests are dropped.
     */
    var canUpdate = true

    /**
     * Size.Zero means no layout has happened yet. updateSize relies on this to skip releasing the
     * effects on the first sizing.
     */
    var size: Size = Size.Zero

    var lastOffset: Long = -1L

    /**
     * Cleared by applyFling just before the leftover velocity is absorbed.
     */
    var hasPendingAnimation = false

    val overscrollEffect: NodeDelegate

    init {
        // The pointer handler is given this state with mode 0.
        val pointerInputNode = PointerInputNodes.create(OverscrollPointerHandler(this, 0))
        // Before S the node also receives overscrollConfig; from S onward it is built without it.
        overscrollEffect =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                OverscrollNode(
                    pointerInputNode,
                    this,
                    edgeEffects,
                )
            } else {
                OverscrollNode(
                    pointerInputNode,
                    this,
                    edgeEffects,
                    overscrollConfig,
                )
            }
    }

    fun updateSize(newSize: Size) {
        // True only while no non-zero size has been recorded.
        val isSizeInitialised = size == Size.Zero
        val sizeChanged = newSize != size
        size = newSize

        if (sizeChanged) {
            // Width in the upper and height in the lower 32 bits
            val width = newSize.width.roundToInt()
            // Example: a 1080.4 x 1920.6 size rounds to 1080 and 1921 and packs as 1080 shl 32 or
            // 1921; unpacking gives 1080 and 1921 back. Masking the height keeps a negative value
            // from spilling into the width bits.
            val packedSize =
                (width.toLong() shl 32) or (newSize.height.roundToInt().toLong() and 0xffffffffL)
            edgeEffects.size = packedSize
            val sizeWidth = (packedSize shr 32).toInt()
            val sizeHeight = (packedSize and 0xffffffffL).toInt()
            edgeEffects.topEffect?.setSize(sizeWidth, sizeHeight)
            edgeEffects.bottomEffect?.setSize(sizeWidth, sizeHeight)
            // Side effects get height and width swapped, because their width runs along the
            // container's vertical edge.
            edgeEffects.leftEffect?.setSize(sizeHeight, sizeWidth)
            edgeEffects.rightEffect?.setSize(sizeHeight, sizeWidth)
            edgeEffects.topSecondaryEffect?.setSize(sizeWidth, sizeHeight)
            edgeEffects.bottomSecondaryEffect?.setSize(sizeWidth, sizeHeight)
            edgeEffects.leftSecondaryEffect?.setSize(sizeHeight, sizeWidth)
            edgeEffects.rightSecondaryEffect?.setSize(sizeHeight, sizeWidth)
        }
        // Release the edge effects when the size changes, unless the previous size was zero.
        if (!isSizeInitialised && sizeChanged) {
            releaseEdgeEffects()
        }
    }

    fun releaseEdgeEffects() {
        // Only the four primary edges are released; secondary effects are left alone. If any
        // released edge is still animating, resetOffset runs once at the end.
        var needsReset = false
        val topEffect = edgeEffects.topEffect
        if (topEffect != null) {
            topEffect.onRelease()
            needsReset = !topEffect.isFinished
        }
        val bottomEffect = edgeEffects.bottomEffect
        if (bottomEffect != null) {
            bottomEffect.onRelease()
            needsReset = !bottomEffect.isFinished || needsReset
        }
        val leftEffect = edgeEffects.leftEffect
        if (leftEffect != null) {
            leftEffect.onRelease()
            needsReset = !leftEffect.isFinished || needsReset
        }
        val rightEffect = edgeEffects.rightEffect
        if (rightEffect != null) {
            rightEffect.onRelease()
            needsReset = !rightEffect.isFinished || needsReset
        }
        if (needsReset) {
            resetOffset()
        }
    }

    suspend fun applyFling(velocity: Velocity, performFling: suspend (Velocity) -> Velocity) {
        // With no area there is nothing to stretch, so the whole velocity goes to the fling and no
        // edge is touched.
        if (size.isEmpty()) {
            performFling(velocity)
            return
        }
        // Let active edge effects consume part of the velocity before the fling.
        val consumedVelocity =
            com.google.common.util.concurrent.b_2.l(
                if (EdgeEffects.isActive(edgeEffects.leftEffect) && velocity.x < 0f) {
                    com.google.common.util.concurrent.b_2.m(
                        edgeEffects.getOrCreateLeftEffect(),
                        velocity.x,
                        size.width,
                        density,
                    )
                } else if (EdgeEffects.isActive(edgeEffects.rightEffect) && velocity.x > 0f) {
                    -com.google.common.util.concurrent.b_2.m(
                        edgeEffects.getOrCreateRightEffect(),
                        -velocity.x,
                        size.width,
                        density,
                    )
                } else {
                    0f
                },
                if (EdgeEffects.isActive(edgeEffects.topEffect) && velocity.y < 0f) {
                    com.google.common.util.concurrent.b_2.m(
                        edgeEffects.getOrCreateTopEffect(),
                        velocity.y,
                        size.height,
                        density,
                    )
                } else if (EdgeEffects.isActive(edgeEffects.bottomEffect) && velocity.y > 0f) {
                    -com.google.common.util.concurrent.b_2.m(
                        edgeEffects.getOrCreateBottomEffect(),
                        -velocity.y,
                        size.height,
                        density,
                    )
                } else {
                    0f
                },
            )

        // Any consumption by an edge changes the stretch, so a reset is requested.
        if (consumedVelocity != Velocity.Zero) {
            resetOffset()
        }

        // Send the remaining velocity to fling to child
        val remainingVelocity = velocity - consumedVelocity
        val flingConsumed = performFling(remainingVelocity)

        // Absorb what the fling left over in the edge effects
        val leftoverVelocity = remainingVelocity - flingConsumed
        hasPendingAnimation = false
        if (leftoverVelocity.x > 0f) {
            edgeEffects.getOrCreateLeftEffect().edgeEffectAbsorb(leftoverVelocity.x.roundToInt())
        } else if (leftoverVelocity.x < 0f) {
            edgeEffects.getOrCreateRightEffect().edgeEffectAbsorb(-leftoverVelocity.x.roundToInt())
        }
        if (leftoverVelocity.y > 0f) {
            edgeEffects.getOrCreateTopEffect().edgeEffectAbsorb(leftoverVelocity.y.roundToInt())
        } else if (leftoverVelocity.y < 0f) {
            edgeEffects.getOrCreateBottomEffect().edgeEffectAbsorb(-leftoverVelocity.y.roundToInt())
        }

        // Release the edges after the effect has been played
        releaseEdgeEffects()
    }

    /**
     * Returns the tracked position relative to the container size, using the centre of the
     * container when no position is known.
     */
    fun getDistanceRatio(): Offset {
        var position = accumulatedOffset
        if (position.isUnspecified) {
            position = size.center
        }
        // Example: a position of (270, 480) in a 1080 x 1920 container gives a ratio of (0.25,
        // 0.25).
        return Offset(position.x / size.width, position.y / size.height)
    }

    fun resetOffset() {
        if (canUpdate) {
            offsetState.value = Unit
        }
    }

    /**
     * For the bottom edge, the y drag is negated into a pull fraction and the displacement is
     * mirrored as 1 minus the x ratio. Example: with a height of 1000, an offset.y of -100
     * requests 0.1. If onPullDistance applies 0.08, the result is -80 px. The pixel figure is
     * returned only while the effect's distance reads 0; otherwise the whole offset.y counts as
     * consumed.
     */
    fun pullVerticalEnd(offset: Offset): Float {
        val distanceRatioX = getDistanceRatio().x
        val pull = offset.y / size.height
        val bottomEffect = edgeEffects.getOrCreateBottomEffect()
        var consumed = -pull
        val displacement = 1 - distanceRatioX
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            consumed = EdgeEffectDistance.onPullDistance(bottomEffect, consumed, displacement)
        } else {
            bottomEffect.onPull(consumed, displacement)
        }
        val consumedPixels = size.height * -consumed
        return if (bottomEffect.edgeEffectConsumed() == 0f) {
            consumedPixels
        } else {
            offset.y
        }
    }

    /**
     * For the left edge, the x drag is used directly as the pull fraction, and the displacement is
     * 1 minus the y ratio. Before S, pull is left unchanged, so the result always equals offset.x.
     */
    fun pullHorizontalStart(offset: Offset): Float {
        val distanceRatioY = getDistanceRatio().y
        var pull = offset.x / size.width
        val leftEffect = edgeEffects.getOrCreateLeftEffect()
        val displacement = 1 - distanceRatioY
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pull = EdgeEffectDistance.onPullDistance(leftEffect, pull, displacement)
        } else {
            leftEffect.onPull(pull, displacement)
        }
        val consumedPixels = size.width * pull
        return if (leftEffect.edgeEffectConsumed() == 0f) {
            consumedPixels
        } else {
            offset.x
        }
    }

    /**
     * For the right edge, the x drag is negated and the y ratio is used unmirrored as the
     * displacement. Converting back with -consumed restores the sign of offset.x.
     */
    fun pullHorizontalEnd(offset: Offset): Float {
        val distanceRatioY = getDistanceRatio().y
        val pull = offset.x / size.width
        val rightEffect = edgeEffects.getOrCreateRightEffect()
        var consumed = -pull
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            consumed = EdgeEffectDistance.onPullDistance(rightEffect, consumed, distanceRatioY)
        } else {
            rightEffect.onPull(consumed, distanceRatioY)
        }
        val consumedPixels = size.width * -consumed
        return if (rightEffect.edgeEffectConsumed() == 0f) {
            consumedPixels
        } else {
            offset.x
        }
    }

    /**
     * For the top edge, the y drag is used directly, and the x ratio is the displacement. Example:
     * with a height of 800, an offset.y of 40 requests 0.05, which gives 40 px when fully applied.
     */
    fun pullVerticalStart(offset: Offset): Float {
        val distanceRatioX = getDistanceRatio().x
        var pull = offset.y / size.height
        val topEffect = edgeEffects.getOrCreateTopEffect()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pull = EdgeEffectDistance.onPullDistance(topEffect, pull, distanceRatioX)
        } else {
            topEffect.onPull(pull, distanceRatioX)
        }
        val consumedPixels = size.height * pull
        return if (topEffect.edgeEffectConsumed() == 0f) {
            consumedPixels
        } else {
            offset.y
        }
    }

    /**
     * Before S there is no readable distance, so 0 is reported. The pull methods then always
     * return their pixel figure.
     */
    private fun EdgeEffect.edgeEffectConsumed(): Float =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) EdgeEffectDistance.getDistanceCompat(this) else 0f

    // Before API 31 an edge effect only absorbs velocity once it has finished.
    private fun EdgeEffect.edgeEffectAbsorb(velocity: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            onAbsorb(velocity)
        } else if (isFinished) {
            onAbsorb(velocity)
        }
    }
}
