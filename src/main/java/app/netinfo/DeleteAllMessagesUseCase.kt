package app.netinfo

import com.zenvoto.core.api.result.ResultListener
import app.inbox2.ZenvotoInboxMessage
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import pushcore.MessageInbox

/**
 * The developer settings' inbox wipe: every message of the push SDK's inbox is tagged deleted, as
 * deleting one on the inbox screen does.
 */
class DeleteAllMessagesUseCase(private val inbox: MessageInbox) {

    suspend fun deleteAllMessages() {
        val messages = suspendCoroutine { continuation ->
            inbox.fetchMessages(object : ResultListener<List<ZenvotoInboxMessage>> {
                override fun onResult(result: List<ZenvotoInboxMessage>?, errorCause: Throwable?) {
                    if (errorCause != null) continuation.resumeWithException(errorCause)
                    else continuation.resume(result.orEmpty())
                }
            })
        }
        for (message in messages) inbox.addTag("deleted", message.id, null)
    }
}
