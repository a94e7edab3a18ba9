package anchoring

import androidx.compose.foundation.MutatePriority

/** A state dragged between anchors; one drag runs at a time, a higher priority one cancels it. */
interface AnchoredDragState {
    /** Runs [block] as a drag with [priority]. */
    suspend fun anchoredDrag(priority: MutatePriority, block: suspend () -> Unit)
}
