/*
 * Works out the offsets at which five captured lists of j3.a1_2 items are passed to j3.z0_2.f when
 * invoked with a j3.z0_2 receiver. Leading and top items get zero, center and bottom items are
 * shifted down from rowHeight, and the last list is used only when spacing is present.
 */
package app.ui.compose

import kotlin.jvm.internal.Lambda

internal class FlowRowPlacementLambda(private val leadingPlaceables: ArrayList<j3.a1_2>, private val topPlaceables: ArrayList<j3.a1_2>, private val centerPlaceables: ArrayList<j3.a1_2>, private val bottomPlaceables: ArrayList<j3.a1_2>, private val spacing: FloatingButtonPlacement?, private val totalWidth: Int, private val contentWidth: Int, private val arrangement: androidx.compose.foundation.layout.m1_2, private val measureScope: j3.p1_2, private val rowHeight: Int, private val verticalGap: Int, private val startGap: Int?, private val centerGaps: ArrayList<j3.a1_2>, private val endGap: Int?) : Lambda<Unit>(1), Function1<j3.z0_2, Unit> {
    override fun invoke(p1: j3.z0_2) {
        val leadingPlaceables = leadingPlaceables
        for (placeable in leadingPlaceables) {
            j3.z0_2.f(p1, placeable, 0, 0)
        }
        for (placeable in topPlaceables) {
            j3.z0_2.f(p1, placeable, 0, 0)
        }
        val centerIterator = centerPlaceables.iterator()
        while (centerIterator.hasNext()) {
            val placeable = centerIterator.next()
            // The offset halves the spare width with integer division, so totalWidth 301 and
            // contentWidth 240 give 30; it is recomputed for each item but never changes.
            val alignmentOffset = (totalWidth - contentWidth) / 2
            val layoutDirection = measureScope.layoutDirection
            j3.z0_2.f(p1, placeable, arrangement.c(measureScope, layoutDirection) + alignmentOffset, rowHeight - verticalGap)
        }
        for (placeable in bottomPlaceables) {
            j3.z0_2.f(p1, placeable, 0, rowHeight - (startGap ?: 0))
        }
        if (spacing != null) {
            val centerGaps = centerGaps
            for (placeable in centerGaps) {
                // endGap must be non-null whenever spacing is, or the !! throws.
                j3.z0_2.f(p1, placeable, spacing.left, rowHeight - endGap!!)
            }
        }
    }
}
