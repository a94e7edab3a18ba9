package zenvoto

import com.zenvoto.core.api.result.CompletionListener
import contact.ContactFailure
import contact.ContactResult
import contact.ContactSuccess
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * The push SDK's completion listener of a contact call: resumes the waiting call with success, or
 * with a reportable failure carrying the SDK's error.
 */
class CompletionCallback(
    private val continuation: CancellableContinuation<ContactResult>,
    val handle: Any?,
    val kind: Int,
) : CompletionListener {
    override fun onCompleted(errorCause: Throwable?) {
        if (continuation.isActive) {
            continuation.resume(if (errorCause == null) ContactSuccess else ContactFailure(true, errorCause))
        }
    }
}
