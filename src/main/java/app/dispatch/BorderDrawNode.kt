/*
 * Draw modifier node that fills its bounds with color in the given shape, then draws the content
 * on top. RectangleShape is filled with a plain rect. Other shapes go through an outline cached by
 * size, layout direction and shape. State read while creating the outline is observed, and when it
 * changes, onObservedReadsChanged drops the cache and requests a redraw.
 */
package app.dispatch

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.ObserverModifierNode
import androidx.compose.ui.node.SemanticsModifierNode
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.node.observeReads
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.LayoutDirection

class BorderDrawNode : Modifier.Node(), DrawModifierNode, ObserverModifierNode, SemanticsModifierNode {
    var color: Color = Color.Transparent
    var shape: Shape? = null
    var lastSize: Size = Size.Zero
    var lastLayoutDirection: LayoutDirection? = null
    var lastOutline: Outline? = null
    var lastShape: Shape? = null
    var tmpOutline: Outline? = null

    override fun ContentDrawScope.draw() {
        // Identity check: only the RectangleShape object itself skips the outline path.
        if (shape === RectangleShape) {
            if (color != Color.Unspecified) {
                drawRect(color = color)
            }
        } else {
            val outline: Outline?
            // The outline is reused while size, layout direction and shape are unchanged.
            if (size == lastSize && layoutDirection == lastLayoutDirection && lastShape == shape) {
                // The first draw never takes this branch, because lastLayoutDirection starts null,
                // so lastOutline has been set by an earlier draw.
                outline = lastOutline!!
            } else {
                observeReads {
                    // shape!! throws when shape is null. observeReads records the state that
                    // createOutline reads, so a later change to it triggers
                    // onObservedReadsChanged.
                    tmpOutline = shape!!.createOutline(size, layoutDirection, this)
                }
                outline = tmpOutline
                tmpOutline = null
            }
            lastOutline = outline
            lastSize = size
            lastLayoutDirection = layoutDirection
            lastShape = shape
            val currentOutline = outline!!
            if (color != Color.Unspecified) {
                drawOutline(currentOutline, color)
            }
        }
        drawContent()
    }

    override fun onObservedReadsChanged() {
        // Size.Unspecified and the null fields make the next draw miss the cache and rebuild the
        // outline.
        lastSize = Size.Unspecified
        lastLayoutDirection = null
        lastOutline = null
        lastShape = null
        invalidateDraw()
    }

    /**
     * Automatic invalidation is turned off, so redraws here come from invalidateDraw.
     */
    override val shouldAutoInvalidate: Boolean
        get() = false

    override fun SemanticsPropertyReceiver.applySemantics() {
    }
}
