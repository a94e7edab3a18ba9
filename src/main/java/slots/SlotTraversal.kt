package slots

import androidx.compose.runtime.m2_2

/** Reads the slots of groups in a slot table. */
object SlotTraversal {
    /**
     * The slots of [group] in [table], from [dataStart] to the start of the next group (or the
     * end of the table). A given [offset] skips that many slots at the start.
     */
    fun collect(table: m2_2, offset: Int?, group: Int, dataStart: Int): List<Any?> {
        val end = if (group + 1 < table.b.size) table.D(table.b, group + 1) else table.slots.size
        val start = dataStart + (offset ?: 0)
        return (start until end).map { table.slots[it] }
    }
}
