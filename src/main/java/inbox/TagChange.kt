package inbox

import app.event.action.ActionKind
import app.inbox.sync.SyncStatus

/**
 * A message tag to add to or remove from a message in the push SDK's inbox.
 */
data class TagChange(
    val messageId: String,
    val tag: SyncStatus,
    val operation: ActionKind,
)
