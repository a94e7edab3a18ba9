/*
 * Dispatches a four-argument call on kind. Kinds 0 and 1 both show ImagePlaceholder and differ
 * only in the type the second argument is cast to, and any other kind forwards all four arguments
 * to v1.o_2.
 */
package app.inbox.ui2

import android.content.Context
import androidx.compose.runtime.s_2

class ImageSlotFactory(val kind: Int) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?
    ): Any? = when (kind) {
        0 -> {
            first as ra.t_2
            second as ra.f_2
            third as s_2
            val changed = fourth as Int
            // With changed 128 the 0x81 mask gives 128 and the second argument is false; with 129
            // it gives 129 and it is true.
            if (third.O(changed and 1, (changed and 0x81) != 128)) {
                ImagePlaceholder(0, third)
            } else {
                third.R()
            }
            Unit
        }
        1 -> {
            first as ra.t_2
            second as ra.e_2
            third as s_2
            val changed = fourth as Int
            if (third.O(changed and 1, (changed and 0x81) != 128)) {
                ImagePlaceholder(0, third)
            } else {
                third.R()
            }
            Unit
        }
        else -> v1.o_2(first as ox.h_2, second as Context, third as v1.q_2, fourth as d4.b_2)
    }
}
