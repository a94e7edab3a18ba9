package recycler

import androidx.core.util.Pools
import animation.ItemHolderInfo

/**
 * What the recycler knows of one view holder across a layout: [flags] (1 disappeared, 4 pre-layout
 * info, 8 post-layout info) and the two infos. Records are pooled.
 */
class InfoRecord {
    @JvmField var flags = 0
    @JvmField var preInfo: ItemHolderInfo? = null
    @JvmField var postInfo: ItemHolderInfo? = null

    companion object {
        @JvmField
        val pool = Pools.SimplePool<InfoRecord>(20)

        @JvmStatic
        fun obtain(): InfoRecord = pool.acquire() ?: InfoRecord()
    }
}
