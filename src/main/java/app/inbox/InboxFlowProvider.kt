/*
 * Starts a background refetch of the inbox store on each observe call and returns a read-only view
 * of the store's state without waiting for that refetch to finish.
 */
package app.inbox

import app.inbox.sync.InboxMessagesStore
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class InboxFlowProvider(val inboxRepository: InboxMessagesStore) {
    fun observeInbox(): StateFlow<*> {
        val repo: InboxMessagesStore = this.inboxRepository
        repo.ioScope.launch { repo.refetchUseCase.runSync() }
        return repo.state.asStateFlow()
    }

}
