package androidx.compose.runtime

/**
 * A table of groups and their slots, under the short name the composition code uses. The slots
 * of group g start at the data index [D] gives for it and end where the next group's start.
 */
class m2_2(
    /** The data index of each group's first slot, by group. */
    @JvmField val b: IntArray,
    /** The slots of all groups, one after another. */
    @JvmField val slots: Array<Any?>,
    /** The current group; -1 when there is none. */
    @JvmField var v: Int,
) {
    /** The data index of the first slot of [group], looked up in [groups]. */
    fun D(groups: IntArray, group: Int): Int = groups[group]
}
