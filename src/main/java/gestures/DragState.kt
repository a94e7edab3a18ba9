package gestures

import androidx.compose.foundation.MutatePriority

/** Something that can be dragged: a drag runs [block] on its drag scope. */
interface DragState {
    /** Runs [block] as a drag with [priority]; the block's receiver is the drag scope. */
    suspend fun collectFlow(priority: MutatePriority, block: suspend Any?.() -> Unit)
}
