package app.inbox.ui

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Whether the inbox lets a message be deleted by swiping it (a developer setting).
 */
object InboxLocals {
    val localInboxFlag = staticCompositionLocalOf { false }
}
