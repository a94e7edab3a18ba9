/*
 * Awaits b at the Main pass and then at the Final pass in each cycle, stops on any of several
 * entry conditions, and reports only through the three Ref holders.
 */
package app.ui

import app.ui.x_2
import f3.h0_2
import f3.l_2
import f3.q_2
import f3.r_2
import kotlin.jvm.internal.Ref

// Follows the tracked pointer through Main and Final passes until the gesture is finished.
internal suspend fun h0_2.updateSelection(
    changed: Ref.BooleanRef,
    selectedRef: Ref.ObjectRef<r_2>,
    candidateRef: Ref.ObjectRef<r_2?>
) {
    // finished is checked only at the top of the loop, so once it is set the rest of the iteration
    // still runs, including the Final read and the selection update.
    var finished = false
    while (!finished) {
        val initialProcessing = b(l_2.Main)
        val shouldDeselect = initialProcessing.a.all { entry ->
            q_2.c(entry)
        }
        if (shouldDeselect) finished = true
        val shouldLongPress = initialProcessing.a.any { entry ->
            entry.b() || q_2.e(entry, i.Y, c())
        }
        if (shouldLongPress) finished = true
        if (initialProcessing.c == 2) {
            changed.element = true
            finished = true
        }
        val finalProcessing = b(l_2.Final)
        val shouldRelease = finalProcessing.a.any { entry ->
            entry.b()
        }
        if (shouldRelease) finished = true
        val wasUpdated = x_2.d(initialProcessing, selectedRef.element.a)
        // When x_2.d is false, the candidate becomes the first matching entry or null, and the
        // selection is left unchanged.
        if (wasUpdated.not()) {
            candidateRef.element = initialProcessing.a.firstOrNull { entry ->
                q_2.d(entry.a, selectedRef.element.a)
            }
            continue
        }
        val entry = initialProcessing.a.firstOrNull { p -> p.d }
        // If no entry has d set, the loop exits at once, even while finished is false.
        if (entry == null) break
        selectedRef.element = entry
        candidateRef.element = entry
    }
}
