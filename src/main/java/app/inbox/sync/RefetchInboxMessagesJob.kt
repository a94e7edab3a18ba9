/*
 * Triggers the store's refetch sync once per invocation.
 */
package app.inbox.sync

class RefetchInboxMessagesJob(
    private val store: InboxMessagesStore,
) {
    suspend operator fun invoke() {
        store.refetchUseCase.runSync()
    }
}
