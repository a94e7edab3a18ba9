package tracking

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The screen's tracker, for the composables below it; null where none is provided.
 */
object TrackingLocals {
    val localTracker = staticCompositionLocalOf<Any?> { null }
}
