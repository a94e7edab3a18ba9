/*
 * Holds the InboxMessagesStore passed at construction and adds no behavior to it.
 */
package app.inbox

import app.inbox.sync.InboxMessagesStore

class InboxSyncHolder(val inboxRepository: InboxMessagesStore)
