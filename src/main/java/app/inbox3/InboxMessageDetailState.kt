/*
 * Wraps one InboxDetailMessage as a data class, so equality, hashCode and copy come from that
 * single field.
 */
package app.inbox3

import app.inbox.model.InboxDetailMessage

data class InboxMessageDetailState(
    val inboxDetailMessage: InboxDetailMessage
)
