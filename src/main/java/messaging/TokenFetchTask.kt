package messaging

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import tasks.TaskCompletion

/**
 * Hands the outcome of [messaging]'s token fetch on to [completion]: the token, or the exception
 * the fetch failed with. Kind 0 is the only kind.
 */
class TokenFetchTask(
    private val messaging: FirebaseMessaging,
    private val completion: TaskCompletion,
    private val kind: Int,
) : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        when (kind) {
            0 -> if (task.isSuccessful) {
                completion.setResult(task.result)
            } else {
                completion.setException(task.exception ?: IllegalStateException("Token fetch failed"))
            }
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
