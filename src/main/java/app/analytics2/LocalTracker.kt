package app.analytics2

import analytics.tracking.ScanViewModel
import androidx.compose.runtime.staticCompositionLocalOf

/** The tracker of the screen being composed; none outside a screen that provides one. */
val LocalTracker = staticCompositionLocalOf<ScanViewModel?> { null }
