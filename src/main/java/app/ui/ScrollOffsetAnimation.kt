/*
 * Picks the axis of a packed offset that matches the scroll orientation and converts it through
 * scrollState.d. It passes that value to scrollState.c.a with a new u1_2, then adds the converted
 * result to the Ref's prior value on that axis only.
 */
package app.ui

import app.ui.a1_2
import app.ui.u1_2
import app.ui.w1_2
import app.ui.y1
import kotlin.jvm.internal.Ref

// Flings along the scroll orientation and stores the remaining velocity on that axis.
internal suspend fun animateScrollOffset(
    stateHolder: w1_2,
    scrollState: y1,
    initialOffsetRef: Ref.LongRef,
    initialOffset: Long
) {
    val startOffset = initialOffsetRef.element
    val adjustedInitialOffset = if (scrollState.d == a1_2.Horizontal)
        scrollState.d(j4.q_2.b(initialOffset))
    else
        scrollState.d(j4.q_2.c(initialOffset))
    val adjustedInitialDelta = scrollState.c.a(
        u1_2(
            scrollState,
            0,
            stateHolder,
        ),
        adjustedInitialOffset,
    )

    val stateAwareDelta = scrollState.d(adjustedInitialDelta.toFloat())
    // The cross axis receives 0f, so it keeps its starting value.
    initialOffsetRef.element = if (scrollState.d == a1_2.Horizontal)
        j4.q_2.a(startOffset, stateAwareDelta, 0f, 2)
    else
        j4.q_2.a(startOffset, 0f, stateAwareDelta, 1)
}
