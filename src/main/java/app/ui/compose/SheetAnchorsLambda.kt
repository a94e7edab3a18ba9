/*
 * Fills a sheet's anchor entries, keyed by SheetValue in ad.a, from the available height and the
 * packed layout size. Hidden always sits at anchorHeight. PartiallyExpanded sits at half of it,
 * and Expanded at anchorHeight minus the content height, clamped to 0.
 */
package app.ui.compose

import kotlin.jvm.internal.Lambda

class SheetAnchorsLambda(
    val anchorHeight: Float,
    val layoutSize: Long,
    val sheetState: PushTestHandler
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p: Any?) = (p as androidx.compose.material3.internal.r_2).let { ad ->
        val ah = anchorHeight
        ad.a[SheetValue.Hidden] = ah
        // Lower 32 bits of the packed size hold the height
        val ai = (layoutSize and 0xFFFFFFFFL).toInt()
        // For example, anchorHeight 1000 and content height 700 give Hidden 1000 and
        // PartiallyExpanded 500. PartiallyExpanded is skipped when the content is at most half as
        // tall or when skipPartiallyExpanded is set.
        if (ai.toFloat() > ah / 2 && !sheetState.skipPartiallyExpanded) {
            ad.a[SheetValue.PartiallyExpanded] = ah / 2f
        }
        // A content height of 0 adds no Expanded anchor. Content taller than anchorHeight, for
        // example 1200 against 1000, is clamped so Expanded sits at 0.
        if (ai != 0) {
            ad.a[SheetValue.Expanded] = Math.max(0f, ah - ai)
        }
    }
}
