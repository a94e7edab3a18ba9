/*
 * Maps a flat item index to the interval that contains it and asks that interval for the item's
 * content, key and content type, passing the index relative to the interval's start. Equality and
 * hashing depend on the intervals alone.
 */
package lazy.items

import androidx.compose.foundation.lazy.layout.h_2
import androidx.compose.foundation.lazy.layout.l_2
import androidx.compose.foundation.lazy.layout.u0_2
import androidx.compose.runtime.Composable

class LazyItemProvider(
    val listState: ListState,
    val intervals: ItemIntervals,
    val contentFactory: ContentFactory,
    val itemCache: u0_2
) {
    @Composable
    fun RenderItem(index: Int, key: Any) {
        l_2.b(key, index, listState.pinnedItems) {
            val interval = intervals.intervalList.g(index)
            // interval.a is the interval's first flat index, so with a at 10, index 12 renders
            // that interval's item 2.
            interval.c.item(contentFactory, index - interval.a)
        }
    }

    fun getItemCount(): Int = intervals.intervalList.e

    // Looks in the cached key range first, then asks the interval's key function, then falls back to a default key.
    fun getItemKey(index: Int): Any {
        // The cache array is offset by itemCache.e, so index 7 with e at 5 reads slot 2. An index
        // outside the array, or a null slot, falls through to the interval.
        val cached = (itemCache.g as Array<Any?>).getOrNull(index - itemCache.e)
        return cached ?: run {
            val interval = intervals.intervalList.g(index)
            interval.c.key?.invoke(index - interval.a) ?: h_2(index)
        }
    }

    fun getContentType(index: Int): Any? {
        val interval = intervals.intervalList.g(index)
        return interval.c.type(index - interval.a)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LazyItemProvider) return false
        return intervals == other.intervals
    }

    override fun hashCode(): Int = intervals.hashCode()
}
