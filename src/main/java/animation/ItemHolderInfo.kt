package animation

/** An item's bounds, taken before or after a layout, for its change animation. */
open class ItemHolderInfo {
    @JvmField var left = 0
    @JvmField var top = 0
    @JvmField var right = 0
    @JvmField var bottom = 0
}
