/*
 * Keeps the InboxMessagesStore given at construction; the class declares no other members.
 */
package app.inbox

import app.inbox.sync.InboxMessagesStore

class InboxStatusHolder(val inboxRepository: InboxMessagesStore)
