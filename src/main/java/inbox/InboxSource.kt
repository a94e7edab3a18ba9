package inbox

import kotlinx.coroutines.flow.Flow

/** The push SDK's inbox as a flow of its states. */
interface InboxSource {
    fun observeInbox(): Flow<Any?>
}
